/*
 * Public log records handed to the host app's logger, either Debug or Error with an optional
 * Throwable.
 */
package ru.telvolin.sso.logger

public sealed class SSOLog(
    public val message: String,
    public val category: SSOLogCategory
) {
    override fun toString(): String {
        return "javaClass(message='$message', category=$category)"
    }

    public class Debug(message: String, category: SSOLogCategory) : SSOLog(message, category)
    /**
     * Only Error carries the exception, and toString leaves it out.
     */
    public class Error(message: String, category: SSOLogCategory, public val e: Throwable? = null) :
        SSOLog(message, category)
}
