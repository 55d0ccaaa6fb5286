/*
 * Pins down how sign-in contacts are told apart and checked. AuthContactTypeDetector gives EMAIL,
 * PHONE or null. PhoneValidator accepts 3 to 21 characters without a leading minus. EmailValidator
 * needs an ending of at least two letters after the last dot, and no spaces.
 */
package com.jalvomex.sdk.validation

import com.jalvomex.domain.model.user.auth.AuthContactType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthContactTypeDetectorTest {

    @Test
    fun contactsAreToldApart() {
        assertEquals(AuthContactType.EMAIL, AuthContactTypeDetector.detect("user.name+tag@mail.example.kz"))
        // Spaces, brackets and dashes in a phone number still count as PHONE.
        assertEquals(AuthContactType.PHONE, AuthContactTypeDetector.detect("+7 (701) 123-45-67"))
        // A domain with no dotted ending is neither type, so detect returns null.
        assertNull(AuthContactTypeDetector.detect("user@mail"))
        assertNull(AuthContactTypeDetector.detect("call me"))
    }

    @Test
    fun phonesHaveThreeToTwentyOneCharacters() {
        assertFalse(PhoneValidator.isValid("12"))
        assertTrue(PhoneValidator.isValid("123"))
        assertTrue(PhoneValidator.isValid("1".repeat(21)))
        assertFalse(PhoneValidator.isValid("1".repeat(22)))
        // A leading minus is refused even though the length is within range.
        assertFalse(PhoneValidator.isValid("-123"))
    }

    @Test
    fun emailDomainsEndInTwoOrMoreLetters() {
        assertTrue(EmailValidator.isValid("a@b.co"))
        assertFalse(EmailValidator.isValid("a@b.c"))
        assertFalse(EmailValidator.isValid("a b@c.com"))
    }
}
