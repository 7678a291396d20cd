package com.zalvotor.common.core;

import com.zalvotor.beans.customer.Customer;

/**
 * This is an interface is used to store additional data for customer.
 *  
 */
public interface ProfileDaoTestUtil {

	/**
	 * CustomerDaoTestUtilImpl calls this before it saves the order-side customer rows.
	 */
	void insertCustomerToProfile(Customer customer);

	void removeUser(String userId);

}
