/*
 * Final class with no members beyond its shared INSTANCE singleton.
 */
package ru.dalsania.privafen.util;

public final class UtilDefaults {
    public static final UtilDefaults INSTANCE = new UtilDefaults();
}
