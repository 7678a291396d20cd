/*
 * Mutable bean linking a voided ticket record to a ticket and merchant, with its void type, read
 * and written through plain accessors.
 */
package com.zalvotor.beans.ticket;

public class VoidedTicketLine {
	private String id;
	/**
	 * Both voidedTicketId and ticketId are plain strings; nothing here relates them.
	 */
	private String voidedTicketId;
	private String ticketId;
	private String merchantId;
	/**
	 * Null until set; the only enum value is VOIDED.
	 */
	private VoidType voidType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVoidedTicketId() {
		return voidedTicketId;
	}

	public void setVoidedTicketId(String voidedTicketId) {
		this.voidedTicketId = voidedTicketId;
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public VoidType getVoidType() {
		return voidType;
	}

	public void setVoidType(VoidType voidType) {
		this.voidType = voidType;
	}
}
