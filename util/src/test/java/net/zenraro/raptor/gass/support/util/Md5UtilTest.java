/*
 * Pins Md5Util.pwd to the upper-case hex MD5 of its input, using 123456.
 */
package net.zenraro.raptor.gass.support.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Md5UtilTest {

	@Test
	void pwdIsUpperCaseMd5Hex() {
		assertEquals("E10ADC3949BA59ABBE56E057F20F883E", Md5Util.pwd("123456"));
	}
}
