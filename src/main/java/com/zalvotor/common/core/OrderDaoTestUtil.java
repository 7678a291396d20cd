package com.zalvotor.common.core;

import com.zalvotor.beans.olo.Order;

/**
 * This is an interface is used to create order.
 *  
 */
public interface OrderDaoTestUtil {
	void saveOrder(Order order);

	/**
	 * Overload that also records a coupon id.
	 */
	void saveOrder(Order order, String couponId);

	void insertOrdCustomerDetails(String merchantId);

	void removeOrdCustomerDetails(String merchantId);

	void insertOrderData(String merchantId, String orderStatus);

	void removeOrderData(String merchantId);

	Order findOrder(String orderId);

	String updateOrderAsInStore(String id, String orderNumber);

	void insertUserCheckinAndInProgressRewardCalls(String merchantId, String customerId, String clientApp);

	void insertPaypalCustomerInfo(String merchantId, String customerId, String tabId);

}
