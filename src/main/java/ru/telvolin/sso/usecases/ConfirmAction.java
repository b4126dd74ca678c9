/*
 * Parameterless callback for a confirm step, run through invoke.
 */
package ru.telvolin.sso.usecases;

public interface ConfirmAction {
    void invoke();
}
