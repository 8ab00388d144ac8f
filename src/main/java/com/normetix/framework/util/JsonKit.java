package com.normetix.framework.util;

import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonKit {
	/**
	 * One shared instance serves all calls, as ObjectMapper is thread-safe once configured.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * Parses a JSON string into the given class; malformed JSON throws a RuntimeException.
	 */
	public static <T> T toBean(String json, Class<T> clazz) {
		try {
			return MAPPER.readValue(json, clazz);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
