/*
 * Returns a fixed package name, the one the PSP protocol entry uses.
 */
package ru.galtatra.opensdk;

public class Pavlik {
    public static String getPackageName() {
        return "ru.galtatra.basefinancialapp";
    }
}
