/*
 * Checks InputCheckUtil's password and user-name rules against strings at the edges of their
 * lengths and character mixes.
 */
package com.taltalia.eye.publico;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.publico.util.InputCheckUtil;

import org.junit.Test;

/** The account rules that registering, resetting and changing a password check. */
public class InputCheckUtilTest {

    @Test
    public void passwordNeedsSixToSixteenCharactersNotAllDigitsOrLetters() {
        // Six characters mixing letters and digits, the shortest accepted.
        assertTrue(InputCheckUtil.checkPassword("abc123"));
        assertTrue(InputCheckUtil.checkPassword("a1i7z9g9m8a1f3s3"));
        // Four characters is under six; the next, seventeen, is one over sixteen.
        assertFalse(InputCheckUtil.checkPassword("ab12"));
        assertFalse(InputCheckUtil.checkPassword("a1z8d6d3p2i3l2p2m"));
        // Right length, but only digits, then only letters: both rejected.
        assertFalse(InputCheckUtil.checkPassword("123456"));
        assertFalse(InputCheckUtil.checkPassword("abcdef"));
        assertFalse(InputCheckUtil.checkPassword(""));
    }

    @Test
    public void userNameIsFourToTwentyWordCharactersNotAllDigits() {
        assertTrue(InputCheckUtil.checkRegisterUserName("user_1"));
        assertFalse(InputCheckUtil.checkRegisterUserName("12345"));
        // Three characters is one under four; the next fails on its '@'.
        assertFalse(InputCheckUtil.checkRegisterUserName("usr"));
        assertFalse(InputCheckUtil.checkRegisterUserName("user@mail"));
        assertFalse(InputCheckUtil.checkRegisterNickName("a_very_long_nickname_x"));
    }
}
