package com.zalvotor.beans.customer;

/**
 * Two customer kinds: REGULAR and GUEST.
 */
public enum CustomerType {
	REGULAR, GUEST;
}
