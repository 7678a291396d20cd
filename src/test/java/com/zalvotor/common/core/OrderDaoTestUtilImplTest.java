/*
 * Tests the order test utility against a real database: it saves orders built by order() and reads
 * the stored columns back with plain SQL, then seeds and removes fixed test orders and customers.
 * Both the merchant helper (merchantDao) and orderDao do the seeding and removal. The single test
 * method runs its steps in a fixed order under one fresh merchant id, and each check depends on
 * the inserts made before it.
 */
package com.zalvotor.common.core;

import static org.testng.Assert.assertEquals;

import com.zalvotor.beans.customer.Customer;
import com.zalvotor.beans.olo.Order;
import com.zalvotor.beans.olo.OrderStatus;
import com.zalvotor.beans.olo.OrderType;

import java.math.BigDecimal;
import java.util.UUID;

import org.testng.annotations.Test;

/**
 * The online order job, through OrderDaoTestUtil and the merchant helper's delegates.
 */
public class OrderDaoTestUtilImplTest extends DaoTestSupport {

	private final OrderDaoTestUtil orderDao = CONTEXT.getBean(OrderDaoTestUtil.class);

	/**
	 * Each call gets a random UUID, so two orders for the same merchant (as at 45 and 49) never
	 * collide; the customer id is derived from the merchant id.
	 */
	static Order order(String merchantId) {
		Customer customer = new Customer();
		customer.setId("customer-" + merchantId);
		customer.setFirstName("Ann");
		Order order = new Order();
		order.setId(UUID.randomUUID().toString());
		order.setOrderNumber("web-123");
		order.setCustomer(customer);
		order.setMerchantId(merchantId);
		order.setTotal(new BigDecimal("25.00"));
		order.setOrderType(OrderType.DELIVERY);
		order.setStatus(OrderStatus.PENDING);
		return order;
	}

	/**
	 * COUNT(*) always yields exactly one row, so queryForObject has a value to unbox into the int.
	 */
	private int countOf(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	@Test
	public void savesFindsAndRemovesOrders() {
		String id = newMerchantId();
		Order order = order(id);
		orderDao.saveOrder(order);
		// The test expects OrderType.DELIVERY to be stored as the code 2, which value() compares
		// as text.
		assertEquals(value("SELECT ORDER_TYPE FROM ORD_ORDER WHERE ID = ?", order.getId()), "2");
		// The customer's first name is expected on the order row itself, not only on a customer
		// table.
		assertEquals(value("SELECT FIRST_NAME FROM ORD_ORDER WHERE ID = ?", order.getId()), "Ann");
		Order withCoupon = order(id);
		// The two-argument overload also stores the coupon id on the order.
		orderDao.saveOrder(withCoupon, "coupon-1");
		assertEquals(value("SELECT COUPON_ID FROM ORD_ORDER WHERE ID = ?", withCoupon.getId()), "coupon-1");
		assertEquals(orderDao.findOrder(order.getId()).getMerchantId(), id);
		// The input "web-123" must come back and be stored as "web123", with the hyphen dropped.
		assertEquals(merchantDao.updateOrderAsInStore(order.getId(), "web-123"), "web123");
		assertEquals(value("SELECT ORDER_NUMBER FROM ORD_ORDER WHERE ID = ?", order.getId()), "web123");

		// The seed rows use fixed ids ('order-test-1' and 'order-test-2'), not the merchant id, so
		// the queries below name them literally.
		merchantDao.insertOrdCustomerDetails(id);
		assertEquals(countOf("SELECT COUNT(*) FROM ORD_CUSTOMER_CONTACT WHERE CUSTOMER_ID = 'order-test-1'"), 2);
		merchantDao.insertOrderData(id, "PENDING");
		assertEquals(countOf("SELECT COUNT(*) FROM ORD_ITEM WHERE MERCHANT_ID = ?", id), 1);
		assertEquals(value("SELECT ORDER_STATUS FROM ORD_ORDER WHERE ID = 'order-test-1' AND MERCHANT_ID = ?", id), "PENDING");
		merchantDao.insertPaypalCustomerInfo(id, "paypal-customer", "tab-1");
		assertEquals(value("SELECT PAYPAL_TAB_ID FROM ORD_CUSTOMER_PAYPAL_INFO WHERE MERCHANT_ID = ?", id), "tab-1");

		// Both counts must be zero, so their sum is asserted instead of asserting each one
		// separately.
		merchantDao.removeOrderData(id);
		assertEquals(countOf("SELECT COUNT(*) FROM ORD_ORDER WHERE MERCHANT_ID = ?", id)
				+ countOf("SELECT COUNT(*) FROM ORD_ATTRIBUTE_INSTANCE WHERE MERCHANT_ID = ?", id), 0);
		merchantDao.removeOrdCustomerDetails(id);
		assertEquals(countOf("SELECT COUNT(*) FROM ORD_CUSTOMER WHERE ID = 'order-test-1'")
				+ countOf("SELECT COUNT(*) FROM ORD_CUS_PHONE WHERE ID IN ('order-test-1', 'order-test-2')"), 0);

		orderDao.insertOrdCustomerDetails(id);
		orderDao.insertOrderData(id, "PENDING");
		// Customer details are removed before order data, and the order row 'order-test-1' is
		// expected to be gone already at this point.
		orderDao.removeOrdCustomerDetails(id);
		assertEquals(countOf("SELECT COUNT(*) FROM ORD_ORDER WHERE ID = 'order-test-1'"), 0);
		orderDao.removeOrderData(id);
		assertEquals(countOf("SELECT COUNT(*) FROM ORD_ITEM WHERE MERCHANT_ID = ?", id), 0);
	}
}
