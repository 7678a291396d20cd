/*
 * Two coupon states: ACTIVE and INACTIVE.
 */
package com.zalvotor.beans.paypal;

public enum CouponStatus {
	ACTIVE, INACTIVE;
}
