package net.zenraro.raptor.gass.support.util;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.isEmpty();
	}

	/**
	 * Either side null gives false, as Context does for numbers.
	 */
	public static boolean isEqual(String str1, String str2) {
		return str1 != null && str1.equals(str2);
	}

	public static String nvl(String value) {
		return value == null ? "" : value;
	}

	public static String nvl(String value, String expectValue) {
		return isEmpty(value) ? expectValue : value;
	}
}
