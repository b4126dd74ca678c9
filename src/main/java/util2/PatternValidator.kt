/*
 * Checks optional strings against a regex and then an extra predicate. validate treats null or
 * empty input as valid, while validateNonEmpty treats it as invalid. Both return false on a
 * pattern mismatch before the predicate runs. The email, phone and URL helpers wrap these with
 * Android's Patterns.
 */
package util2

import android.util.Patterns
import java.util.regex.Pattern

object PatternValidator {
    fun validate(value: String?, pattern: Pattern?, function: Function1<String, Boolean>): Boolean {
        if (value !== null && value.length != 0) {
            if (pattern != null) {
                val matcher: java.util.regex.Matcher = pattern.matcher(value)
                // matches() requires the whole string to fit the pattern, not just part of it.
                if (!matcher.matches()) {
                    return false
                }
            }
            return (function.invoke(value))
        } else {
            return true
        }
    }

    /**
     * The default predicate accepts anything, so only emptiness and the pattern decide the result.
     */
    fun validate(value: String?, pattern: Pattern?): Boolean = validate(value, pattern) { it -> true }

    fun validateNonEmpty(value: String?, pattern: Pattern?, function: Function1<String, Boolean>): Boolean {
        if (value !== null && value.length > 0) {
            if (pattern != null) {
                val matcher: java.util.regex.Matcher = pattern.matcher(value)
                if (!matcher.matches()) {
                    return false
                }
            }
            return (function.invoke(value))
        } else {
            return false
        }
    }

    fun validateNonEmpty(value: String?, pattern: Pattern?): Boolean = validateNonEmpty(value, pattern) { it -> true }

    @JvmStatic
    fun isValidEmail(value: String?): Boolean {
        return validate(value, Patterns.EMAIL_ADDRESS)
    }

    @JvmStatic
    fun isValidEmailOrBlank(value: String?): Boolean {
        // Null or empty input gives false here, because validateNonEmpty is used.
        return validateNonEmpty(value, Patterns.EMAIL_ADDRESS)
    }

    @JvmStatic
    fun isValidPhone(value: String?): Boolean {
        // After the pattern matches, the value must have 10 to 17 characters; 555-123-4567 has 12,
        // so it passes the length check.
        return validate(
            value ,
            Patterns.PHONE
        ) { it -> 10 <= it.length && it.length < 18 }
    }

    @JvmStatic
    fun isValidPhoneOrBlank(value: String?): Boolean {
        return validateNonEmpty(
            value,
            Patterns.PHONE
        ) { it -> 10 <= it.length && it.length < 18 }
    }

    @JvmStatic
    fun isValidUrl(value: String?): Boolean {
        return validateNonEmpty(value, Patterns.WEB_URL)
    }
}
