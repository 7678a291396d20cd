package com.zalvotor.common.core;

/**
 * This is an interface is used to perform account operations
 *
 */
public interface AccountTestUtil {
	/**
	 * Implementations create an account for the merchant, then attach its properties.
	 */
	void createAccountWithProperties(String merchantId);
	String getAccountId();
	void addAccountProperties(String accountId);
}
