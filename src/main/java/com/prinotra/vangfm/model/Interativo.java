package com.prinotra.vangfm.model;

/**
 * One interactive message. AppDelegate keeps a list of them; no screen reads its fields yet.
 */
public class Interativo {
}
