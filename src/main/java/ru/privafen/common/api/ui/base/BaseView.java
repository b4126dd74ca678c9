/*
 * Lets callers toggle a loading state and display an error message.
 */
package ru.privafen.common.api.ui.base;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String errorMessage);
}
