package com.normetix.framework.util;

public class StringKit {
	/**
	 * A string is valid when it is not null and holds more than white space.
	 */
	public static boolean isValid(String str) {
		// Null, empty and all-white-space strings are all invalid.
		return str != null && str.trim().length() > 0;
	}
}
