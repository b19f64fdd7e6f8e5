/*
 * Hashes a string with MD5 and returns the upper-case hex digest; main prints one sample.
 */
package net.zenraro.raptor.gass.support.util;

import org.apache.commons.codec.digest.DigestUtils;

public class Md5Util {

	public static String pwd(String pwd) {
		return DigestUtils.md5Hex(pwd.getBytes()).toUpperCase();
	}

	public static void main(String[] args) {
		System.out.println(pwd("123456"));
	}
}
