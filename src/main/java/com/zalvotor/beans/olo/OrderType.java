package com.zalvotor.beans.olo;

/**
 * Pairs each order type with a fixed int id: PICKUP 1, DELIVERY 2.
 */
public enum OrderType {
	PICKUP(1), DELIVERY(2);

	private final int id;

	OrderType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
