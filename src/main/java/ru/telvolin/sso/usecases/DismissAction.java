/*
 * Parameterless callback for a dismiss step, run through invoke.
 */
package ru.telvolin.sso.usecases;

public interface DismissAction {
    void invoke();
}
