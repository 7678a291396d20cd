/*
 * Writes a test customer straight into the order tables with Spring JdbcTemplate and deletes it
 * again. saveCustomerSpecificAdditionalData first hands the customer to ProfileDaoTestUtil, then
 * inserts the customer row, the first contact's phone and address, a contact row linking those
 * ids, the first credit card and a row joining that card to the customer. The single-row save
 * methods can also be called alone, but the contact and link rows carry ids that the other saves
 * write. removeCustomer reads the contact row's address and phone ids before deleting, so those
 * rows can still be found.
 */
package com.zalvotor.common.core.impl;

import com.zalvotor.beans.common.Address;
import com.zalvotor.beans.common.Phone;
import com.zalvotor.beans.customer.Contact;
import com.zalvotor.beans.customer.Customer;
import com.zalvotor.beans.olo.OLOPaymentTypeEnum;
import com.zalvotor.beans.payment.instrument.CreditCard;
import com.zalvotor.common.core.CustomerDaoTestUtil;
import com.zalvotor.common.core.ProfileDaoTestUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.cake.shard.api.jdbc.CakeDaoSupport;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * getJdbcTemplate() is inherited from CakeDaoSupport and used by every method here.
 */
public class CustomerDaoTestUtilImpl extends CakeDaoSupport implements CustomerDaoTestUtil {
	
	@Autowired
	private ProfileDaoTestUtil profileDaoTestUtil;

	@Override
	public void saveCustomerSpecificAdditionalData(Customer customer){
		
		// The profile insert runs first, so if it throws, none of the order-table rows are
		// written.
		profileDaoTestUtil.insertCustomerToProfile(customer);
		saveCustomer(customer);
		// Only the first contact is stored; the customer needs at least one, or get(0) throws.
		Contact contact = customer.getContacts().getContact().get(0);
		Phone mobilePhone = contact.getPhone();
		savePhone(mobilePhone);
		Address billingAddress = contact.getAddress();
		saveAddress(billingAddress);
		// The contact row needs the ids of the phone and address saved just above, so it is
		// written after them.
		savePrimaryContact(contact,customer.getId(),billingAddress.getId(),mobilePhone.getId());
		// The list under the CREDIT_CARD value must exist and hold at least one card; only the
		// first is saved.
		CreditCard creditCard = customer.getPaymentTypes().get(OLOPaymentTypeEnum.CREDIT_CARD.value()).get(0);
		saveCreditCard(creditCard);
		// The link row gets a fresh random UUID as its own id.
		saveCustomerCreditCard(UUID.randomUUID().toString(),customer.getId(),creditCard.getId());
	}

	@Override
	public void saveCustomer(Customer customer){
		JdbcTemplate jdbcTemplate = getJdbcTemplate();
		// IS_ACTIVE and IS_COMPLETE are always written as 1; created and updated times both come
		// from System.currentTimeMillis(), read twice.
		jdbcTemplate.update(
				"INSERT INTO ORD_CUSTOMER (ID, FIRST_NAME, LAST_NAME, EXTERNAL_ID, EMAIL, USER_ID, SEND_MAIL, IS_ACTIVE, IS_COMPLETE, ERECEIPT_NOTIFICATION, REWARDS_NOTIFICATION, CREATED_TIME, UPDATED_TIME, DATE_OF_BIRTH) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				customer.getId(), customer.getFirstName(), customer.getLastName(),customer.getExternalId(),customer.getEmail(),customer.getUserId(),customer.isSendMail(),1,1,customer.iseReceiptNotification(),customer.isRewardsNotification(),System.currentTimeMillis(),System.currentTimeMillis(),customer.getDateOfBirth());
		
	}

	@Override
	public void savePhone(Phone phone){
		JdbcTemplate jdbcTemplate = getJdbcTemplate();
		// The subscriber number goes into the NUMBER column and the extension into EXT.
		jdbcTemplate.update(
				"INSERT INTO ORD_CUS_PHONE (ID, AREA_CODE, EXCHANGE_CODE, NUMBER, EXT) VALUES (?,?,?,?,?)",
				phone.getId(), phone.getAreaCode(), phone.getExchangeCode(), phone.getSubscriberNumber(),phone.getExtension());
	}

	@Override
	public void saveAddress(Address address){
		JdbcTemplate jdbcTemplate = getJdbcTemplate();
		jdbcTemplate.update(
				"INSERT INTO ORD_CUS_ADDRESS (ID, ADDRESS_LINE1, ADDRESS_LINE2, CITY, STATE, ZIP) VALUES (?,?,?,?,?,?)",
				address.getId(), address.getAddress1(), address.getAddress2(), address.getCity(),address.getState(),address.getZipCode());
	}

	@Override
	public void savePrimaryContact(Contact contact,String customerId,String addressId,String phoneId){
		JdbcTemplate jdbcTemplate = getJdbcTemplate();
		// CONTACT_TYPE stores the value() of the contact's type.
		jdbcTemplate.update(
				"INSERT INTO ORD_CUSTOMER_CONTACT (ID, CUSTOMER_ID, ADDRESS_ID, PHONE_ID, CONTACT_TYPE) VALUES (?,?,?,?,?)",
				contact.getId(),customerId,addressId,phoneId,contact.getContactType().value());
	}

	@Override
	public void saveCreditCard(CreditCard creditCard){
		JdbcTemplate jdbcTemplate = getJdbcTemplate();
		// SS_TOKEN and CC_HASH get fixed literal strings; only the id and card number come from
		// the bean.
		jdbcTemplate.update(
				"INSERT INTO ORD_CREDIT_CARD (ID, CARD_NUMBER, SS_TOKEN, CREATED_DATE_TS, CC_HASH) VALUES (?,?,?,?,?)",
				creditCard.getId(), creditCard.getNumber(), "aaaaa",System.currentTimeMillis(),"bbbbbb");
	}

	@Override
	public void saveCustomerCreditCard(String id,String customerId,String creditCardId){
		JdbcTemplate jdbcTemplate = getJdbcTemplate();
		jdbcTemplate.update(
				"INSERT INTO ORD_CUSTOMER_CREDIT_CARD (ID, CUSTOMER_ID, CREDIT_CARD_ID) VALUES (?,?,?)",
				id,customerId,creditCardId);
	}

	@Override
	public void removeCustomer(String customerId) {
		List<String> addressIds = new ArrayList<>();
		List<String> phoneIds = new ArrayList<>();
		// The RowMapper is used only to fill the two lists captured from this method, and it
		// returns null for each row.
		getJdbcTemplate().query("SELECT ADDRESS_ID, PHONE_ID FROM ORD_CUSTOMER_CONTACT WHERE CUSTOMER_ID = ?" , new Object[] { customerId }, new RowMapper<String>(){
			@Override
			public String mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				addressIds.add(rs.getString("ADDRESS_ID"));
				phoneIds.add(rs.getString("PHONE_ID"));
				return null;
			}
		});
		// Contact rows go before the phone and address rows, so no contact row is left naming a
		// removed phone or address.
		getJdbcTemplate().update("DELETE FROM ORD_CUSTOMER_CONTACT WHERE CUSTOMER_ID = ?" , new Object[] {customerId});
		for(String phoneId: phoneIds) {
			getJdbcTemplate().update("DELETE FROM ORD_CUS_PHONE WHERE ID = ?",new Object[] { phoneId });
		}
		for(String addressId: addressIds) {
			getJdbcTemplate().update("DELETE FROM ORD_CUS_ADDRESS WHERE ID = ?",new Object[] { addressId });
		}
		// The card rows go first, while the link rows still name them.
		getJdbcTemplate().update("DELETE FROM ORD_CREDIT_CARD WHERE ID IN (SELECT CREDIT_CARD_ID FROM ORD_CUSTOMER_CREDIT_CARD WHERE CUSTOMER_ID = ?)" , new Object[] {customerId});
		getJdbcTemplate().update("DELETE FROM ORD_CUSTOMER_CREDIT_CARD WHERE CUSTOMER_ID = ?" , new Object[] {customerId});
		// The customer row goes last, after every row that names its id.
		getJdbcTemplate().update("DELETE FROM ORD_CUSTOMER WHERE ID = ?" , new Object[] {customerId});
	}

}
