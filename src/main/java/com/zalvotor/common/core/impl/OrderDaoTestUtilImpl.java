/*
 * Seeds and clears fixed test rows in the order, item, customer, contact, phone, address and
 * credit card tables, and reads or changes single order fields for tests. Each method either
 * builds a NamedParameterJdbcTemplate over the DataSource of the inherited JdbcTemplate or uses
 * that JdbcTemplate with positional parameters, and runs the SQL constants declared at the top.
 * Nearly all seeded rows use the literal id 'order-test-1', so insertOrdCustomerDetails pairs with
 * removeOrdCustomerDetails and insertOrderData pairs with removeOrderData. Each remove method runs
 * its deletes in an order where the subqueries still find the rows they read. No state is kept
 * between calls.
 */
package com.zalvotor.common.core.impl;

import com.zalvotor.beans.olo.Order;
import com.zalvotor.common.core.OrderDaoTestUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Random;

import net.cake.shard.api.jdbc.CakeDaoSupport;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.DateTimeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public class OrderDaoTestUtilImpl extends CakeDaoSupport implements OrderDaoTestUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(OrderDaoTestUtilImpl.class);
	/**
	 * Exclusive upper bound for the random line number in insertOrderData, so lineNo falls in 0 to
	 * 999.
	 */
	private static final int SEED_UPPER_PARAMETER = 1000;

	/**
	 * Named-parameter keys; each value must match the :placeholder spelled in the SQL that uses
	 * it, or Spring cannot bind it.
	 */
	public static final String PARAM_MERCHANT_ID = "merchantId";
	public static final String PARAM_ID = "id";
	public static final String PARAM_NAME = "name";
	public static final String PARAM_VALUE = "value";
	public static final String PARAM_KEY = "key";
	public static final String PARAM_CREATED_TIME = "createdTime";
	public static final String PARAM_UPDATED_TIME = "updatedTime";
	public static final String PARAM_PAYPAL_CUSTOMER_ID = "paypalCustomerId";
	public static final String PARAM_PAYPAL_TAB_ID = "paypalTabId";

	/**
	 * Every :placeholder here is filled by saveOrder from the Order fields, with couponId coming
	 * from its own argument. A placeholder left unbound makes the update fail.
	 */
	private static final String CREATE_ORDER_RECORD = "INSERT INTO ORD_ORDER (ID , ORDER_NUMBER , CUSTOMER_ID, CREDITCARD_ID, "
			+ "MERCHANT_ID, SUBTOTAL, TAX, TIP, TOTAL, ORDER_TYPE, DELIVERY_FEE, READY_BY, PAYMENT_TOKEN, "
			+ "PAYMENT_STATUS, ORDER_STATUS, IS_COMPLETE, CREATED_TIME, CONTACT_ID, DISCOUNT, TXT_MSG_CONFIRMATION, APP_CLIENT"
			+ ", PENDING_TIME_TS" + ", FIRST_NAME, LAST_NAME, EMAIL, APP_VERSION, COUPON_ID) VALUES ( " + ":orderId, :orderNumber, "
			+ ":customerId, :creditCardId, :merchantId, " + ":subTotal, :tax, :tip, :total, :orderType, :deliveryFee, "
			+ ":readyTime, :payTxnId, :payStatus, :orderStatus, " + ":isComplete, :createdTime, :contactId, :discount, "
			+ ":txtMsgConfirmation, :appClient, :pendingTime, " + ":customerFirstName, :customerLastName, :customerEmail, :appVersion," +
            " :couponId)";

	/**
	 * All values except :merchantId and :orderStatus are literals, so every call writes the same
	 * id 'order-test-1' and the same order number 'devit1-87654321'. The UNIX_TIMESTAMP() calls
	 * give READY_BY and CREATED_TIME in seconds.
	 */
	private static final String INSERT_ORD_ORDER = "INSERT INTO `ORD_ORDER` (`ID`, `CUSTOMER_ID`, `MERCHANT_ID`, `SUBTOTAL`, `TAX`, "
			+ "`TIP`, `TOTAL`, `ORDER_TYPE`, `READY_BY`, `IS_COMPLETE`, `CREATED_TIME`, "
			+ "`ORDER_NUMBER`, `ORDER_STATUS`, `CONTACT_ID`, `PAYMENT_TOKEN`) "
			+ "VALUES ('order-test-1', 'order-test-1', :merchantId, 12.00, 1.00, "
			+ "12.00, 25.00, 1, UNIX_TIMESTAMP(), true, UNIX_TIMESTAMP(), "
			+ "'devit1-87654321', :orderStatus, 'order-test-1', 'devit-tkn1')";

	/**
	 * Points at order 'order-test-1' and attribute set instance 'order-test-1'. Only :lineNo and
	 * :merchantId vary per call.
	 */
	private static final String INSERT_ORD_ITEM =
			"insert into ORD_ITEM (ID, PRODUCT_ID, ATTRIBUTESET_INSTANCE_ID, PRICE, QUANTITY, "
			+ "LINE_NO, ORDER_ID, MERCHANT_ID) "
			+ "values ('order-test-1', 'ProdId', 'order-test-1', 12.32, 2,  "
			+ ":lineNo, 'order-test-1', :merchantId)";

	private static final String INSERT_ORD_ATTRIBUTESET_INSTANCE = "INSERT INTO `ORD_ATTRIBUTESET_INSTANCE` (`ID`, "
			+ "`ATTRIBUTESET_ID`, `DESCRIPTION`, `MERCHANT_ID`) VALUES ('order-test-1', 'AttrSetId', "
			+ "'Bun for order one', :merchantId)";

	private static final String INSERT_ORD_ATTRIBUTE_INSTANCE = "INSERT INTO `ORD_ATTRIBUTE_INSTANCE` "
			+ "(`ID`, `ATTRIBUTESET_INSTANCE_ID`, `ATTRIBUTE_ID`, "
			+ "`VALUE`, `MERCHANT_ID`) VALUES "
			+ "('order-test-1', 'order-test-1', 'AttrId', 'attInstanceVal01', :merchantId)";

	/**
	 * Address, phone, customer, contact and card rows carry no merchant column, so they can be
	 * removed only by their fixed ids, as the REMOVE_ statements below do.
	 */
	private static final String INSERT_ORD_CUS_ADDRESS = "INSERT INTO `ORD_CUS_ADDRESS` (`ID`, "
			+ "`ADDRESS_LINE1`, `ADDRESS_LINE2`, `CITY`, " + "`STATE`, `ZIP`) VALUES "
			+ "('order-test-1', 'devit-"
			+ "add1', 'devit-add2', 'devit-city', 'devit-state', '12345')";

	private static final String INSERT_ORD_CUS_PHONE = "INSERT INTO `ORD_CUS_PHONE` (`ID`, `AREA_CODE`, `NUMBER`, `EXT`, `EXCHANGE_CODE`) "
			+ "VALUES('order-test-1', '111', '2222222', 'ordtest-1', 'devit-3333')";

	private static final String INSERT_ORD_CUSTOMER = "INSERT INTO `ORD_CUSTOMER` (`ID`, `FIRST_NAME`, "
			+ "`LAST_NAME`, `EXTERNAL_ID`, `EMAIL`, `USER_ID`, `IS_COMPLETE`) VALUES ('order-test-1', "
			+ "'devit-John', 'devit-Doe', 'order-test-1111', 'test.user@mail.example', 'order-test-1',1)";

	private static final String INSERT_ORD_CUSTOMER_CONTACT = "INSERT INTO `ORD_CUSTOMER_CONTACT` "
			+ "(`ID`, `CUSTOMER_ID`, `ADDRESS_ID`, `PHONE_ID`, `CONTACT_TYPE`) "
			+ "VALUES ('order-test-1', 'order-test-1', 'order-test-1', 'order-test-1', 'PRIMARYADDRESS')";

	private static final String INSERT_ORD_CREDIT_CARD = "INSERT INTO `ORD_CREDIT_CARD` "
			+ "(`ID`, `CARD_NUMBER`, `CREATED_DATE`, `SS_TOKEN`, `CC_HASH`) "
			+ "VALUES ('order-test-1', 'XXXXXXXXXXXX1111', '2012-11-27 07:35:39', '1929', "
			+ "'KnjmXgo82EAY/HDvSTN2aTskfEM=')";

	private static final String INSERT_ORD_CUSTOMER_CREDIT_CARD = "INSERT INTO `ORD_CUSTOMER_CREDIT_CARD` "
			+ "(`ID`, `CUSTOMER_ID`, `CREDIT_CARD_ID`) " + "VALUES ('order-test-1', 'order-test-1', 'order-test-1')";

	/**
	 * Uses id 'order-test-2' so that this second phone can sit in ORD_CUS_PHONE next to
	 * 'order-test-1'.
	 */
	private static final String INSERT_ORD_CUS_PRIMARY_PHONE = "INSERT INTO `ORD_CUS_PHONE` "
            + "(`ID`, `AREA_CODE`, `NUMBER`, `EXT`, `EXCHANGE_CODE`) "
			+ "VALUES('order-test-2', '011', '7777777', 'ordtest-1', '2344')";

	/**
	 * Links customer 'order-test-1' to the shared address 'order-test-1' and to the second phone
	 * 'order-test-2' as its primary phone contact.
	 */
	private static final String INSERT_ORD_CUSTOMER_PRIMARY_PHONE_CONTACT = "INSERT INTO `ORD_CUSTOMER_CONTACT` (`ID`, "
			+ "`CUSTOMER_ID`, `ADDRESS_ID`, `PHONE_ID`, `CONTACT_TYPE`)" + " VALUES ('order-test-2', 'order-test-1', 'order-test-"
			+ "1', 'order-test-2', 'PRIMARYPHONE')";

	/**
	 * Finds items through their parent orders. It must therefore run before
	 * REMOVE_ORD_CUSTOMER_ORDER, or the subquery would no longer see those orders.
	 */
	private static final String REMOVE_ORD_CUSTOMER_ITEM = "DELETE FROM `ORD_ITEM` WHERE `ORDER_ID` IN "
			+ "(SELECT `ID` FROM  `ORD_ORDER` WHERE `CUSTOMER_ID` IN ('order-test-1', 'order-test-2'))";

	/**
	 * Selects orders through ORD_CUSTOMER_CONTACT, so the contacts must still exist when this
	 * runs.
	 */
	private static final String REMOVE_ORD_CUSTOMER_ORDER = "DELETE FROM `ORD_ORDER` WHERE `CONTACT_ID` "
			+ "IN(SELECT `ID` FROM  ORD_CUSTOMER_CONTACT WHERE CUSTOMER_ID IN  ('order-test-1', " + "'order-test-2'))";

	private static final String REMOVE_ORD_CUSTOMER_CREDIT_CARD = "DELETE FROM `ORD_CUSTOMER_CREDIT_CARD` "
			+ "WHERE `CUSTOMER_ID`='order-test-1'";

	private static final String REMOVE_ORD_CREDIT_CARD = "DELETE FROM `ORD_CREDIT_CARD` WHERE `ID`='order-test-1'";

	private static final String REMOVE_ORD_CUSTOMER_CONTACT =
			"DELETE FROM `ORD_CUSTOMER_CONTACT` WHERE `CUSTOMER_ID` IN "
			+ "('order-test-1', 'order-test-2')";

	private static final String REMOVE_ORD_CUSTOMER = "DELETE FROM `ORD_CUSTOMER` WHERE `ID`='order-test-1'";

	private static final String REMOVE_ORD_CUSTOMER_REWARD = "DELETE FROM `CUSTOMER_REWARD` WHERE `CUSTOMER_ID`='order-test-1'";

	private static final String REMOVE_ORD_CUSTOMER_REWARD_MAP =
			"DELETE FROM `CUSTOMER_REWARD_MAP` WHERE `ORD_CUSTOMER_ID`='order-test-1'";

	private static final String REMOVE_ORD_CUS_PHONE = "DELETE FROM `ORD_CUS_PHONE` WHERE `ID` IN "
			+ "('order-test-1', 'order-test-2')";

	private static final String REMOVE_ORD_CUS_ADDRESS = "DELETE FROM `ORD_CUS_ADDRESS` WHERE `ID`='order-test-1'";

	/**
	 * These merchant-scoped deletes remove every matching row of the merchant in their table, not
	 * only the rows seeded by insertOrderData.
	 */
	private static final String REMOVE_ORD_ATTRIBUTESET_INSTANCE = "DELETE FROM `ORD_ATTRIBUTESET_INSTANCE` WHERE "
			+ "`MERCHANT_ID`=:merchantId";

	private static final String REMOVE_ORD_ATTRIBUTE_INSTANCE =
			"DELETE FROM `ORD_ATTRIBUTE_INSTANCE` WHERE " + "`MERCHANT_ID`=:merchantId";

	private static final String REMOVE_ORD_ORDER = "DELETE FROM `ORD_ORDER` WHERE `MERCHANT_ID`=:merchantId";

	private static final String REMOVE_ORD_ITEM = "DELETE FROM `ORD_ITEM` WHERE `MERCHANT_ID`=:merchantId";

	/**
	 * Reads only the merchant column; findOrder builds its result from that single value.
	 */
	private static final String FIND_OLD_MERCHANTID_BY_ORDERID = "SELECT `MERCHANT_ID` FROM `ORD_ORDER` WHERE `ID`=:id";

	/**
	 * No ID column is given. Both timestamps are bound as epoch milliseconds by
	 * insertPaypalCustomerInfo.
	 */
	private static final String INSERT_ORD_CUSTOMER_PAYPAL_INFO =
			"INSERT INTO ORD_CUSTOMER_PAYPAL_INFO (`MERCHANT_ID`, `PAYPAL_CUSTOMER_ID`, " +
					"`PAYPAL_TAB_ID`, `CREATED_DATE_TS`, `UPDATED_DATE_TS`) " +
					"VALUES (:merchantId, :paypalCustomerId, :paypalTabId, :createdTime, " +
					":updatedTime)";

	@Override
	public void saveOrder(Order order){
		// Delegates with a null couponId, so COUPON_ID is written as NULL.
		saveOrder(order, null);
	}
	
	@Override
	public void saveOrder(Order order, String couponId) {

		// A new template is built per call over the inherited JdbcTemplate's DataSource to allow
		// named parameters.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate().getDataSource());
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("orderId", order.getId());
		parameters.addValue("orderNumber", order.getOrderNumber());
		// getCustomer(), getOrderType() and getStatus() are dereferenced below, so an Order
		// missing any of them throws NullPointerException before anything is written.
		parameters.addValue("customerId", order.getCustomer().getId());
		parameters.addValue("creditCardId", order.getCreditCardId());
        parameters.addValue("contactId", order.getContactId());
		parameters.addValue("merchantId", order.getMerchantId());
		parameters.addValue("subTotal", order.getSubTotal());
		parameters.addValue("tax", order.getTax());
        parameters.addValue("couponId", couponId);
		parameters.addValue("discount", order.getDiscount());
		parameters.addValue("tip", order.getTipAmount());
		parameters.addValue("deliveryFee", order.getDeliveryFee());
		parameters.addValue("total", order.getTotal());
		parameters.addValue("orderType", order.getOrderType().getId());
		parameters.addValue("readyTime", order.getOrderReadyTime());
		parameters.addValue("payTxnId", order.getPaymentTransactionId());
		// Payment status and completeness are fixed rather than taken from the Order, so every
		// saved order is stored as AUTHORIZED and complete.
		parameters.addValue("payStatus", "AUTHORIZED");
		parameters.addValue("isComplete", true);
		parameters.addValue("createdTime", order.getCreatedTime());
        parameters.addValue("pendingTime", order.getPendingTime());
		parameters.addValue("orderStatus", order.getStatus().value());
		parameters.addValue("txtMsgConfirmation", order.isTextMessageConfirmation());
		parameters.addValue("appClient", order.getOrderAppClient());
		parameters.addValue("customerFirstName", order.getCustomer().getFirstName());
		parameters.addValue("customerLastName", order.getCustomer().getLastName());
		parameters.addValue("customerEmail", order.getCustomer().getEmail());
		parameters.addValue("appVersion", order.getAppVersion());

		// update returns the affected row count, which is 1 for a successful single-row insert; it
		// is only logged.
		int count = namedParameterJdbcTemplate.update(CREATE_ORDER_RECORD, parameters);
		LOGGER.info("Order saved : {}", count);
	}

	@Override
	public void insertOrdCustomerDetails(String merchantId) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate().getDataSource());

		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", merchantId);

		// Inserts run parents before their links: the address and both phones, then the customer,
		// then the contacts that reference them, then the card, then the customer-card link. Every
		// statement gets the same parameter source, even where it has no placeholder.
		namedParameterJdbcTemplate.update(INSERT_ORD_CUS_ADDRESS, paras);

		namedParameterJdbcTemplate.update(INSERT_ORD_CUS_PHONE, paras);

		namedParameterJdbcTemplate.update(INSERT_ORD_CUS_PRIMARY_PHONE, paras);

		namedParameterJdbcTemplate.update(INSERT_ORD_CUSTOMER, paras);

		namedParameterJdbcTemplate.update(INSERT_ORD_CUSTOMER_CONTACT, paras);

		namedParameterJdbcTemplate.update(INSERT_ORD_CUSTOMER_PRIMARY_PHONE_CONTACT, paras);

		namedParameterJdbcTemplate.update(INSERT_ORD_CREDIT_CARD, paras);

		namedParameterJdbcTemplate.update(INSERT_ORD_CUSTOMER_CREDIT_CARD, paras);

	}

	@Override
	public void removeOrdCustomerDetails(String merchantId) {
		logger.debug("Entered delete all details of customes for merchant id: (" + " " + merchantId + ")");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate().getDataSource());

		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", merchantId);

		// Deletes run in the reverse of the insert order. Items go first because their subquery
		// reads ORD_ORDER. Orders follow because their subquery reads ORD_CUSTOMER_CONTACT. The
		// customer-card link goes before the card, and contacts go before the customer, phones and
		// address.
		namedParameterJdbcTemplate.update(REMOVE_ORD_CUSTOMER_ITEM, paras);

		namedParameterJdbcTemplate.update(REMOVE_ORD_CUSTOMER_ORDER, paras);

		namedParameterJdbcTemplate.update(REMOVE_ORD_CUSTOMER_CREDIT_CARD, paras);

		namedParameterJdbcTemplate.update(REMOVE_ORD_CREDIT_CARD, paras);

		namedParameterJdbcTemplate.update(REMOVE_ORD_CUSTOMER_CONTACT, paras);

		namedParameterJdbcTemplate.update(REMOVE_ORD_CUSTOMER, paras);

		namedParameterJdbcTemplate.update(REMOVE_ORD_CUS_PHONE, paras);

		namedParameterJdbcTemplate.update(REMOVE_ORD_CUS_ADDRESS, paras);

		logger.debug("Deleted all details of customes for merchant id: (" + " " + merchantId + ")");
	}

	@Override
	public void insertOrderData(String merchantId, String orderStatus) {

		logger.debug("entered insertOrderData: ( " + merchantId + " )");
		// A fresh Random per call; lineNo is the only value that differs between two calls for the
		// same merchant and status.
		Random seed = new Random();
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate().getDataSource());

		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue(PARAM_MERCHANT_ID, merchantId);
		paras.addValue("orderStatus", orderStatus);
		paras.addValue("lineNo", seed.nextInt(SEED_UPPER_PARAMETER));

		// The order row goes first, then the item, attribute set instance and attribute instance
		// that reference the id 'order-test-1'. removeOrderData deletes them in the opposite
		// order.
		namedParameterJdbcTemplate.update(INSERT_ORD_ORDER, paras);

		namedParameterJdbcTemplate.update(INSERT_ORD_ITEM, paras);

		namedParameterJdbcTemplate.update(INSERT_ORD_ATTRIBUTESET_INSTANCE, paras);

		namedParameterJdbcTemplate.update(INSERT_ORD_ATTRIBUTE_INSTANCE, paras);

		logger.debug("Entered order data of merchant with id:" + " ( " + merchantId + " )");

	}

	@Override
	public void removeOrderData(String merchantId) {

		logger.debug("entered removeOrderData: ( " + merchantId + " )");

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate().getDataSource());

		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue(PARAM_MERCHANT_ID, merchantId);

		// Child rows are deleted before the rows they point to: attribute instances, then
		// attribute set instances, then items, then orders, all selected by merchant id.
		namedParameterJdbcTemplate.update(REMOVE_ORD_ATTRIBUTE_INSTANCE, paras);

		namedParameterJdbcTemplate.update(REMOVE_ORD_ATTRIBUTESET_INSTANCE, paras);

		namedParameterJdbcTemplate.update(REMOVE_ORD_ITEM, paras);

		namedParameterJdbcTemplate.update(REMOVE_ORD_ORDER, paras);

		logger.debug("Removed order data of merchant with id: ( " + merchantId + " )");
	}

	@Override
	public Order findOrder(final String orderId) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate().getDataSource());
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue(PARAM_ID, orderId);
		// The mapper fills only merchantId, so the returned Order has every other field at its
		// default.
		List<Order> orders = namedParameterJdbcTemplate.query(FIND_OLD_MERCHANTID_BY_ORDERID, parameters, new RowMapper<Order>() {
			@Override
			public Order mapRow(ResultSet resultSet, int rowNum) throws SQLException {
				Order order = new Order();
				order.setMerchantId(resultSet.getString("MERCHANT_ID"));
				return order;
			}
		});
		// Returns the first mapped row, or null when no order has that id; CollectionUtils.isEmpty
		// also treats a null list as empty.
		return !CollectionUtils.isEmpty(orders) ? orders.get(0) : null;
	}

	@Override
	public String updateOrderAsInStore(String id, String orderNumber) {
		// Strips every hyphen from the given number, for example 'devit1-87654321' becomes
		// 'devit187654321', which is then stored and returned. A null orderNumber throws
		// NullPointerException.
		String inStoreOrderId = orderNumber.replace("-", "");
		// Positional parameters bind in array order: the new number for ORDER_NUMBER, then id for
		// the WHERE clause. No row changes when the id is unknown.
		getJdbcTemplate().update("UPDATE ORD_ORDER SET ORDER_NUMBER = ? WHERE ID = ?", new Object[] { inStoreOrderId, id });
		return inStoreOrderId;
	}

	@Override
	public void insertUserCheckinAndInProgressRewardCalls(String merchantId, String customerId, String clientApp) {
		// Runs two separate statements: a CHECKIN row with a fixed PRIVATE broadcast and shout
		// stamped with UNIX_TIMESTAMP(), then an update of the customer's DEVICE_TOKEN and
		// APP_CLIENT. The values bind to the ? marks strictly in the array order shown.
		getJdbcTemplate()
				.update("INSERT INTO ORD_CHECKIN (ID, BROADCAST, SHOUT, CUSTOMER_ID, MERCHANT_ID, CHECKIN_TIME, STATUS) VALUES"
						+ " (?, 'PRIVATE', 'TEST SHOUT', ?, ?, UNIX_TIMESTAMP(), 'CHECKIN')", new Object[] { merchantId, customerId, merchantId });

		getJdbcTemplate().update("UPDATE ORD_CUSTOMER SET DEVICE_TOKEN=?, APP_CLIENT=? WHERE ID= ?",
                new Object[] { merchantId, clientApp, customerId });
	}

	@Override
	public void insertPaypalCustomerInfo(String merchantId, String customerId, String tabId) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate().getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue(PARAM_MERCHANT_ID, merchantId);
		parameters.addValue(PARAM_PAYPAL_CUSTOMER_ID, customerId);
		parameters.addValue(PARAM_PAYPAL_TAB_ID, tabId);
		// currentTimeMillis is read twice, so created and updated times can differ by a
		// millisecond. Joda lets tests fix this clock through DateTimeUtils.
		parameters.addValue(PARAM_CREATED_TIME, DateTimeUtils.currentTimeMillis());
		parameters.addValue(PARAM_UPDATED_TIME, DateTimeUtils.currentTimeMillis());

		namedParameterJdbcTemplate.update(INSERT_ORD_CUSTOMER_PAYPAL_INFO, parameters);
	}
}
