/*
 * Holds two string values for a merchant, an access code and a register id, set and read through
 * plain accessors.
 */
package com.zalvotor.beans.merchant;

public class MerchantSecureDetails {
	private String dbAccessCode;
	private String registerId;

	public String getDbAccessCode() {
		return dbAccessCode;
	}

	public void setDbAccessCode(String dbAccessCode) {
		this.dbAccessCode = dbAccessCode;
	}

	public String getRegisterId() {
		return registerId;
	}

	public void setRegisterId(String registerId) {
		this.registerId = registerId;
	}
}
