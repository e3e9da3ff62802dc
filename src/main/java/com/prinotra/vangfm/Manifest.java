/*
 * Exposes the app's C2D_MESSAGE permission name as a nested constant.
 */
package com.prinotra.vangfm;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.prinotra.vangfm.permission.C2D_MESSAGE";
    }
}
