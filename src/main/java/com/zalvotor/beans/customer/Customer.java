/*
 * Mutable bean for a customer: names, login and contact details, notification flags, a customer
 * type, a Contacts wrapper and saved cards grouped under String keys. Getters hand out the live
 * collections, so callers add cards or contacts by changing what they get back, and those changes
 * show up on the customer.
 */
package com.zalvotor.beans.customer;

import com.zalvotor.beans.payment.instrument.CreditCard;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Customer {
	private String id;
	private String firstName;
	private String lastName;
	private String externalId;
	private String email;
	private String userId;
	private String userName;
	private String password;
	/**
	 * The three notification and mail flags are primitive, so a new customer has them all false.
	 */
	private boolean sendMail;
	private boolean eReceiptNotification;
	private boolean rewardsNotification;
	/**
	 * Kept as a String, so this class does no date parsing or format check.
	 */
	private String dateOfBirth;
	private CustomerType customerType;
	/**
	 * Null until setContacts is called, unlike the collections inside it.
	 */
	private Contacts contacts;
	/**
	 * Starts as an empty HashMap, so getPaymentTypes returns a map ready to fill; setPaymentTypes
	 * replaces it with the caller's map, which may be null.
	 */
	private Map<String, List<CreditCard>> paymentTypes = new HashMap<>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isSendMail() {
		return sendMail;
	}

	public void setSendMail(boolean sendMail) {
		this.sendMail = sendMail;
	}

	/**
	 * Accessor names keep the lowercase e that follows the is or set prefix.
	 */
	public boolean iseReceiptNotification() {
		return eReceiptNotification;
	}

	public void seteReceiptNotification(boolean eReceiptNotification) {
		this.eReceiptNotification = eReceiptNotification;
	}

	public boolean isRewardsNotification() {
		return rewardsNotification;
	}

	public void setRewardsNotification(boolean rewardsNotification) {
		this.rewardsNotification = rewardsNotification;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public CustomerType getCustomerType() {
		return customerType;
	}

	public void setCustomerType(CustomerType customerType) {
		this.customerType = customerType;
	}

	public Contacts getContacts() {
		return contacts;
	}

	public void setContacts(Contacts contacts) {
		this.contacts = contacts;
	}

	public Map<String, List<CreditCard>> getPaymentTypes() {
		return paymentTypes;
	}

	public void setPaymentTypes(Map<String, List<CreditCard>> paymentTypes) {
		this.paymentTypes = paymentTypes;
	}

	/**
	 * Wrapper around the contact list; the list starts empty and has no setter, so entries are
	 * added through the list that getContact returns.
	 */
	public static class Contacts {
		private List<Contact> contact = new ArrayList<>();

		public List<Contact> getContact() {
			return contact;
		}
	}
}
