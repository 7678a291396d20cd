/*
 * Lists one payment type; value() returns the constant's declared name.
 */
package com.zalvotor.beans.olo;

public enum OLOPaymentTypeEnum {
	CREDIT_CARD;

	public String value() {
		return name();
	}
}
