/**
 * Empty stand-ins for the four Apache HTTP interfaces that Volley's BaseHttpStack names in its
 * legacy performRequest. Android devices resolve them lazily; the JVM's verifier loads them as soon
 * as ImageRequester builds its HurlStack network, and Robolectric's android-all has none, so without
 * these names every screen that shows covers through Volley fails with NoClassDefFoundError. No
 * code here runs: the app never takes Volley's Apache path.
 */
package org.apache.http;
