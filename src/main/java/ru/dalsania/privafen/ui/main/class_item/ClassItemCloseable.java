/*
 * Declares one no-argument close() callback returning nothing for implementers.
 */
package ru.dalsania.privafen.ui.main.class_item;

public interface ClassItemCloseable {
    void close();
}
