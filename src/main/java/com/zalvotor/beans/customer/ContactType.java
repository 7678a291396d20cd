package com.zalvotor.beans.customer;

/**
 * Two contact kinds; value() returns each constant's declared name.
 */
public enum ContactType {
	PRIMARYADDRESS, PRIMARYPHONE;

	public String value() {
		return name();
	}
}
