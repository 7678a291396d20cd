/*
 * Mutable bean for one line on a ticket: ticket and product ids, product name, seat and line
 * position, unit price and quantity. Nothing here multiplies price by quantity, so any line total
 * is computed elsewhere.
 */
package com.zalvotor.beans.ticket;

import java.math.BigDecimal;

public class TicketLineItem {
	private String ticketId;
	private String productId;
	private String productName;
	/**
	 * Primitive ints, so seatPosition and lineNumber read 0 when never set.
	 */
	private int seatPosition;
	private int lineNumber;
	/**
	 * Exact BigDecimal, null until set.
	 */
	private BigDecimal price;
	/**
	 * A double, so fractional quantities such as 0.5 fit, with binary rounding for values like
	 * 0.1.
	 */
	private double qty;

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getSeatPosition() {
		return seatPosition;
	}

	public void setSeatPosition(int seatPosition) {
		this.seatPosition = seatPosition;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public double getQty() {
		return qty;
	}

	public void setQty(double qty) {
		this.qty = qty;
	}
}
