package com.normetix.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateKit {
	/**
	 * Parses a date string with the given SimpleDateFormat pattern.
	 */
	public static Date str2Date(String dateStr, String pattern) throws ParseException {
		// A fresh SimpleDateFormat per call, because instances are not thread-safe.
		return new SimpleDateFormat(pattern).parse(dateStr);
	}
}
