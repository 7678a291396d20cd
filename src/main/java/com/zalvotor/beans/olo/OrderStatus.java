/*
 * Three order states; value() returns each constant's declared name.
 */
package com.zalvotor.beans.olo;

public enum OrderStatus {
	PENDING, CONFIRMED, COMPLETED;

	public String value() {
		return name();
	}
}
