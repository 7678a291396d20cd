package com.zalvotor.common.core;

import com.zalvotor.beans.olo.Order;

/**
 * This is an interface is used to create order.
 *  
 */
public interface OrderDaoTestUtil {
	void saveOrder(Order order);

	/**
	 * Overload that also records a source name; findOrder looks an order up by source.
	 */
	void saveOrder(Order order, String sourceName);

	void insertOrdCustomerDetails(String shardId);

	void removeOrdCustomerDetails(String shardId);

	/**
	 * Shard id comes first, then merchant id.
	 */
	void insertOrderData(String shardId, String merchantId);

	void removeOrderData(String shardId);

	Order findOrder(String source);

	String updateOrderAsInStore(String orderId, String orderType);

	void insertUserCheckinAndInProgressRewardCalls(String userId, String customerId, String merchantId);

	void insertPaypalCustomerInfo(String paypalCustomerId, String customerPaypalMap, String siteSlug);

}
