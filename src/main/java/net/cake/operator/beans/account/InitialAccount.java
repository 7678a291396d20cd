/*
 * Mutable bean describing an account: two string identifiers, a name, a timezone and a currency
 * code kept as free text, and the product it belongs to. Nothing is validated or defaulted, so
 * each getter returns null until its setter runs.
 */
package net.cake.operator.beans.account;

import net.cake.operator.beans.product.AccountProduct;

public class InitialAccount {
	private String crmId;
	private String accountId;
	private String accountName;
	private String timezone;
	private String currencyCode;
	/**
	 * Held by reference, so later changes to the passed object show through here.
	 */
	private AccountProduct accountProduct;

	public String getCrmId() {
		return crmId;
	}

	public void setCrmId(String crmId) {
		this.crmId = crmId;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public AccountProduct getAccountProduct() {
		return accountProduct;
	}

	public void setAccountProduct(AccountProduct accountProduct) {
		this.accountProduct = accountProduct;
	}
}
