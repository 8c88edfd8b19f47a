/*
 * Pins the digest helpers to fixed outputs for "abc" and checks that blank input gives null rather
 * than a digest.
 */
package com.u8.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.u8.sdk.Utils.MD5Util;

import org.junit.Test;

public class SigningTest {

    @Test
    public void digestsAreLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtils.md5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", EncryptUtils.sha("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.md5Encrypt32("abc"));
        // The 16-character form is characters 8 to 23 of the 32-character digest above.
        assertEquals("3cd24fb0d6963f7d", MD5Util.md5Encrypt16("abc"));
    }

    @Test
    public void blankInputHasNoDigest() {
        assertNull(EncryptUtils.md5(""));
        assertNull(EncryptUtils.sha("  "));
    }
}
