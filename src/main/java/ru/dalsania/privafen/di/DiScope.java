/*
 * Empty abstract class with only a no-argument constructor.
 */
package ru.dalsania.privafen.di;

public abstract class DiScope {

    public DiScope() {


    }

}
