/*
 * Abstract base class with no fields or methods of its own.
 */
package ru.dalsania.privafen.util;

public abstract class UtilBase {
}
