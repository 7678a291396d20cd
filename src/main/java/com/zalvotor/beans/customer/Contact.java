/*
 * Mutable bean for one customer contact entry: an id, a ContactType and both a Phone and an
 * Address reference. Both references are stored side by side, so nothing here ties the filled one
 * to the contact type.
 */
package com.zalvotor.beans.customer;

import com.zalvotor.beans.common.Address;
import com.zalvotor.beans.common.Phone;

public class Contact {
	private String id;
	private ContactType contactType;
	private Phone phone;
	/**
	 * The setters store the given Phone and Address references themselves, not copies.
	 */
	private Address address;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ContactType getContactType() {
		return contactType;
	}

	public void setContactType(ContactType contactType) {
		this.contactType = contactType;
	}

	public Phone getPhone() {
		return phone;
	}

	public void setPhone(Phone phone) {
		this.phone = phone;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}
}
