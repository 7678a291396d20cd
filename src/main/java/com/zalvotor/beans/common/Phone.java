/*
 * Mutable bean for a phone number split into area code, exchange code, subscriber number and
 * extension, plus an id. Each part is a separate String, so nothing here joins them into one
 * formatted number.
 */
package com.zalvotor.beans.common;

public class Phone {
	private String id;
	private String areaCode;
	private String exchangeCode;
	private String subscriberNumber;
	/**
	 * Null unless set, so callers must handle a number that has no extension.
	 */
	private String extension;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getExchangeCode() {
		return exchangeCode;
	}

	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}

	public String getSubscriberNumber() {
		return subscriberNumber;
	}

	public void setSubscriberNumber(String subscriberNumber) {
		this.subscriberNumber = subscriberNumber;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
