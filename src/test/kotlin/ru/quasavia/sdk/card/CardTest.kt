package ru.quasavia.sdk.card

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CardTest {
    @Test
    fun numberNeedsLuhnAndLength() {
        assertTrue(Card.isValidNumber("4111111111111111"))
        assertTrue(Card.isValidNumber("5555555555554444"))
        assertFalse(Card.isValidNumber("4111111111111112"))
        assertFalse(Card.isValidNumber("411111111111"))
        assertFalse(Card.isValidNumber("4111 1111 1111 1111"))
        assertFalse(Card.isValidNumber(null))
    }

    @Test
    fun typeFollowsFirstDigits() {
        assertEquals(CardType.VISA, CardType.getType("4111"))
        assertEquals(CardType.MASTERCARD, CardType.getType("5555 5555"))
        assertEquals(CardType.MASTERCARD, CardType.getType("2221000000000009"))
        assertEquals(CardType.MIR, CardType.getType("2200123412341234"))
        assertEquals(CardType.MAESTRO, CardType.getType("6761"))
        assertEquals(CardType.UNKNOWN, CardType.getType("3"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun cryptogramRefusesWrongExpiry() {
        Card.cardCryptogram("4111111111111111", "1326", "123", "pk_test")
    }
}
