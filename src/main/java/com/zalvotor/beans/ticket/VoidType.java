package com.zalvotor.beans.ticket;

/**
 * Has one constant, VOIDED.
 */
public enum VoidType {
	VOIDED;
}
