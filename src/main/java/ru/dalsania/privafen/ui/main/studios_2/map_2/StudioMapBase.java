/*
 * Empty abstract class with no members; it serves only as a type.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2;

public abstract class StudioMapBase {
}
