package net.zenraro.raptor.gass.support.util;

import org.apache.commons.codec.digest.DigestUtils;

public class Md5Util {

	public static String pwd(String pwd) {
		String md5 = DigestUtils.md5Hex(pwd.getBytes()).toUpperCase();
		return md5;
	}

	public static void main(String[] args) {
		System.out.println(pwd("123456"));
	}
}
