/*
 * Checks PatternValidator's answers under Robolectric: isValidEmail accepts a full address and the
 * empty string but rejects one that ends at the at-sign, while isValidEmailOrBlank rejects the
 * empty string.
 */
package util2

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PatternValidatorTest {
    @Test
    fun emailIsCheckedOnlyWhenGiven() {
        assertTrue(PatternValidator.isValidEmail("anna@example.org"))
        assertFalse(PatternValidator.isValidEmail("anna@"))
        assertTrue(PatternValidator.isValidEmail(""))
        assertFalse(PatternValidator.isValidEmailOrBlank(""))
    }

    @Test
    fun phoneNeedsTenToSeventeenCharacters() {
        // Ten characters pass, nine and eighteen fail, and no length in between is tested.
        assertTrue(PatternValidator.isValidPhone("0123456789"))
        assertFalse(PatternValidator.isValidPhone("012345678"))
        assertFalse(PatternValidator.isValidPhone("012345678901234567"))
    }
}
