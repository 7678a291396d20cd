/*
 * Wraps one shared Jackson ObjectMapper in two static calls: one writes any object as JSON text,
 * and one reads text into a given class. Each turns Jackson's checked processing error into an
 * IllegalArgumentException that keeps the cause.
 */
package com.zalvotor.beans.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Converts beans to and from JSON; unknown properties are ignored on reading.
 */
public final class JsonConverter {

	/**
	 * Configured once when the class loads and only read afterwards, which Jackson supports across
	 * threads.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private JsonConverter() {
	}

	public static String getJsonString(Object object) {
		try {
			return MAPPER.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException("Cannot write JSON", e);
		}
	}

	public static <T> T getObjectFromJson(String json, Class<T> type) {
		try {
			return MAPPER.readValue(json, type);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException("Cannot read JSON as " + type.getName(), e);
		}
	}
}
