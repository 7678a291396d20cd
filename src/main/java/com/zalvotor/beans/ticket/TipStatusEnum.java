package com.zalvotor.beans.ticket;

/**
 * Tip states; fromValue uses valueOf, so unknown or null names throw.
 */
public enum TipStatusEnum {
	PENDING, PAID;

	public String value() {
		return name();
	}

	public static TipStatusEnum fromValue(String value) {
		return valueOf(value);
	}
}
