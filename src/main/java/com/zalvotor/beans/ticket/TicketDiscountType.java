package com.zalvotor.beans.ticket;

/**
 * Two discount kinds: AMOUNT and PERCENTAGE.
 */
public enum TicketDiscountType {
	AMOUNT, PERCENTAGE;
}
