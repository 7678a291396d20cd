/*
 * Declares the writes a customer test fixture needs: one call that stores a whole Customer,
 * single-row saves for phone, address, contact link, credit card and card link, and removal of a
 * customer by id.
 */
package com.zalvotor.common.core;

import com.zalvotor.beans.common.Address;
import com.zalvotor.beans.common.Phone;
import com.zalvotor.beans.customer.Contact;
import com.zalvotor.beans.customer.Customer;
import com.zalvotor.beans.payment.instrument.CreditCard;

/**
 * This is an interface is used to store additional data for customer.
 *  
 */
public interface CustomerDaoTestUtil {

	void saveCustomerSpecificAdditionalData(Customer customer);

	void saveCustomer(Customer customer);

	void savePhone(Phone phone);

	void saveAddress(Address address);

	void savePrimaryContact(Contact contact,String customerId, String addressId, String phoneId);

	void saveCreditCard(CreditCard creditCard);

	void saveCustomerCreditCard(String id, String customerId, String creditCardId);

	void removeCustomer(String customerId);

}
