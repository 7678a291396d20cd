/*
 * Mutable bean pairing an account id with a list of key/value properties. The setter keeps the
 * caller's list itself, and both fields are null until set.
 */
package net.cake.operator.beans.account;

import java.util.List;

public class AccountProperties {
	private String accountId;
	private List<AccountProperty> properties;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public List<AccountProperty> getProperties() {
		return properties;
	}

	public void setProperties(List<AccountProperty> properties) {
		this.properties = properties;
	}
}
