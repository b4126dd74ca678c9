/*
 * Lists the log categories; each constant's lowercase string is what toString returns and what
 * LogMessageFactory writes into the category field.
 */
package ru.telvolin.sso.logger

/**
 * Категории логов
 */
public enum class SSOLogCategory(public val category: String) {
    WEBVIEW("webview"),
    HTTP_CLIENT("http"),
    USER("user"),
    SEAMLESS("seamless"),
    ACCOUNT_MANAGER("account_manager"),
    SYSTEM("system"),
    WORKER("worker");

    override fun toString(): String {
        return category
    }
}
