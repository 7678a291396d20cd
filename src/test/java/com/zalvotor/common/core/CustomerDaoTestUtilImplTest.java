/*
 * Saves one online customer with a contact (holding a phone and an address) and one stored card,
 * and checks each row in its own table. It then removes the customer and its user through two
 * separate calls and checks that the rows are gone. Every id derives from one random UUID with a
 * prefix, so the rows of one run never clash with another's.
 */
package com.zalvotor.common.core;

import static org.testng.Assert.assertEquals;

import com.zalvotor.beans.common.Address;
import com.zalvotor.beans.common.Phone;
import com.zalvotor.beans.customer.Contact;
import com.zalvotor.beans.customer.ContactType;
import com.zalvotor.beans.customer.Customer;
import com.zalvotor.beans.olo.OLOPaymentTypeEnum;
import com.zalvotor.beans.payment.instrument.CreditCard;

import java.util.List;
import java.util.UUID;

import org.testng.annotations.Test;

/**
 * The online customer and profile job.
 */
public class CustomerDaoTestUtilImplTest extends DaoTestSupport {

	private final CustomerDaoTestUtil customerDao = CONTEXT.getBean(CustomerDaoTestUtil.class);
	private final ProfileDaoTestUtil profileDao = CONTEXT.getBean(ProfileDaoTestUtil.class);

	/**
	 * Table and column are concatenated into the SQL and only the id is bound, so only fixed names
	 * belong in the first two arguments.
	 */
	private int count(String table, String column, String id) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE " + column + " = ?", Integer.class, id);
	}

	@Test
	public void savesAndRemovesCustomerWithProfile() {
		String id = UUID.randomUUID().toString();
		Phone phone = new Phone();
		phone.setId("phone-" + id);
		phone.setSubscriberNumber("5550100");
		Address address = new Address();
		address.setId("address-" + id);
		address.setCity("Austin");
		Contact contact = new Contact();
		contact.setId("contact-" + id);
		contact.setContactType(ContactType.PRIMARYADDRESS);
		contact.setPhone(phone);
		contact.setAddress(address);
		CreditCard card = new CreditCard();
		card.setId("card-" + id);
		card.setNumber("XXXXXXXXXXXX1111");
		Customer customer = new Customer();
		customer.setId(id);
		customer.setUserId("user-" + id);
		customer.setUserName("ann");
		customer.setEmail("ann@mail.example");
		// Contacts is created before anything is added, while getPaymentTypes is used directly, so
		// the customer must already hold that map.
		customer.setContacts(new Customer.Contacts());
		customer.getContacts().getContact().add(contact);
		customer.getPaymentTypes().put(OLOPaymentTypeEnum.CREDIT_CARD.value(), List.of(card));

		customerDao.saveCustomerSpecificAdditionalData(customer);
		assertEquals(value("SELECT EMAIL FROM USER WHERE ID = ?", "user-" + id), "ann@mail.example");
		assertEquals(value("SELECT CONTACT_TYPE FROM ORD_CUSTOMER_CONTACT WHERE CUSTOMER_ID = ?", id), "PRIMARYADDRESS");
		assertEquals(value("SELECT NUMBER FROM ORD_CUS_PHONE WHERE ID = ?", phone.getId()), "5550100");
		assertEquals(value("SELECT CITY FROM ORD_CUS_ADDRESS WHERE ID = ?", address.getId()), "Austin");
		assertEquals(value("SELECT CREDIT_CARD_ID FROM ORD_CUSTOMER_CREDIT_CARD WHERE CUSTOMER_ID = ?", id), card.getId());
		// Counted rather than read, to prove exactly one card row exists for the id.
		assertEquals(count("ORD_CREDIT_CARD", "ID", card.getId()), 1);

		customerDao.removeCustomer(id);
		// The four counts are summed; since no count is negative, the sum is 0 only if every table
		// is empty.
		assertEquals(count("ORD_CUSTOMER", "ID", id) + count("ORD_CUSTOMER_CONTACT", "CUSTOMER_ID", id)
				+ count("ORD_CUS_PHONE", "ID", phone.getId()) + count("ORD_CUS_ADDRESS", "ID", address.getId()), 0);
		// The user row is removed through the profile helper, keyed by the user id rather than the
		// customer id.
		profileDao.removeUser("user-" + id);
		assertEquals(count("USER", "ID", "user-" + id), 0);
	}
}
