/*
 * Names two payment property keys; value() returns each constant's declared name unchanged.
 */
package com.zalvotor.admin.beans.payment;

public enum PaymentPropertyEnum {
	LPG_MERCHANT_ID, LPG_LOCATION_ID;

	public String value() {
		return name();
	}
}
