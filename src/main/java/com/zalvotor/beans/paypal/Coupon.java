/*
 * Mutable bean for a coupon: id, code, name, a maximum amount and an ACTIVE or INACTIVE status,
 * read and written through plain accessors.
 */
package com.zalvotor.beans.paypal;

import java.math.BigDecimal;

public class Coupon {
	private String id;
	private String code;
	private String name;
	/**
	 * Exact decimal stored as given; this class applies it to no order.
	 */
	private BigDecimal maxAmount;
	/**
	 * Null until set, which differs from both enum values.
	 */
	private CouponStatus status;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(BigDecimal maxAmount) {
		this.maxAmount = maxAmount;
	}

	public CouponStatus getStatus() {
		return status;
	}

	public void setStatus(CouponStatus status) {
		this.status = status;
	}
}
