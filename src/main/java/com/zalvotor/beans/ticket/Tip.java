/*
 * Mutable bean for a tip: id, amount, PENDING or PAID status, creation time and merchant id, read
 * and written through plain accessors.
 */
package com.zalvotor.beans.ticket;

import java.math.BigDecimal;

public class Tip {
	private String id;
	private BigDecimal amount;
	private TipStatusEnum status;
	/**
	 * Boxed Long, so null until set.
	 */
	private Long createdDate;
	private String merchantId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public TipStatusEnum getStatus() {
		return status;
	}

	public void setStatus(TipStatusEnum status) {
		this.status = status;
	}

	public Long getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Long createdDate) {
		this.createdDate = createdDate;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
}
