/*
 * Mutable bean for a discount on a ticket: an id, a code, a type, a fixed amount, a percentage and
 * a reason. Both amount and percentage are stored whatever the type is, and nothing here clears
 * one when the other is set or works out the discount value.
 */
package com.zalvotor.beans.ticket;

import java.math.BigDecimal;

public class TicketDiscount {
	private String id;
	private String code;
	private TicketDiscountType type;
	/**
	 * Exact decimal, null until set.
	 */
	private BigDecimal amount;
	private String reason;
	/**
	 * Kept as given; nothing here says whether 10 or 0.10 stands for ten percent.
	 */
	private BigDecimal percentage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public TicketDiscountType getType() {
		return type;
	}

	public void setType(TicketDiscountType type) {
		this.type = type;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public BigDecimal getPercentage() {
		return percentage;
	}

	public void setPercentage(BigDecimal percentage) {
		this.percentage = percentage;
	}
}
