/*
 * Holds a card's id and its number as plain strings, read and written through plain accessors.
 */
package com.zalvotor.beans.payment.instrument;

public class CreditCard {
	private String id;
	private String number;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
