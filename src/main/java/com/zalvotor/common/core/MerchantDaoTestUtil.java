package com.zalvotor.common.core;

import com.zalvotor.beans.catalog.Product;
import com.zalvotor.beans.clockinout.ClockInOut;
import com.zalvotor.beans.common.Address;
import com.zalvotor.beans.customer.Customer;
import com.zalvotor.beans.employee.Employee;
import com.zalvotor.beans.merchant.Merchant;
import com.zalvotor.beans.merchant.MerchantSecureDetails;
import com.zalvotor.beans.paypal.Coupon;
import com.zalvotor.beans.reward.Reward;
import com.zalvotor.beans.ticket.TicketDiscount;
import com.zalvotor.beans.ticket.TicketLineItem;
import com.zalvotor.beans.ticket.Tips;
import com.zalvotor.beans.ticket.VoidedTicketLine;
import com.zalvotor.beans.tiny.DeviceUpgradeInfo;
import com.zalvotor.common.core.to.MerchantTestTO;

import java.math.BigDecimal;
import java.util.List;

/**
 * This is an interface is used to store additional data for merchant.
 *  
 */
public interface MerchantDaoTestUtil {

	/**
	 * Both bulk cleanup methods take the merchant id, while most single-row remove methods below
	 * take the row id named in their parameter.
	 */
	void deleteOldTestMerchantData(String merchantId);

	void removeAllDataForMerchant(String merchantId);

	void saveMerchantSpecificAdditionalData(Merchant merchant);

	void updateMerchantStatus(String id);

	/**
	 * This overload takes a single key argument; the three-argument saveMerchantSettings further
	 * down takes the merchant id, key and value.
	 */
	void saveMerchantSettings(String shardDbVersionKey);

	void setSlugForTheMerchant(String merchantSlug, String merchantId);

	void saveMerchant(Merchant merchant);

	/**
	 * Overload for the test transfer object; the one above takes the merchant bean.
	 */
	void saveMerchant(MerchantTestTO merchant);

	void insertSessionsForMerchant(String merchantId);

	void removeSessionsForMerchant(String merchantId);

	void removeEmployeesOfMerchant(String merchantId);

	void removeSettingsOfMerchant(String merchantId);

	void insertPhone(String phoneId);

	void removePhone(String phoneId);

	/**
	 * Three-id overload; a five-argument insertTicket further down takes inventory id, ticket
	 * number id, rev, refund type and terminal id.
	 */
	void insertTicket(String ticketId,String ticketNumberId, String employeeId);

	void removeTickets(String ticketId);

	void removeTicketsNums(String ticketNumberId);

	void removeTicketsNumRefunds(String ticketNumberId);

	void deleteMerchant(String id);

	void removeEmployee(String id, String empId);
	
	void updateMerchantActiveInactiveState(String merchantId,boolean flag);

	void deleteMerchantApplicationSettings(String merchantId);

	void deleteRolesOfMerchant(String merchantId);
	
	void savePaymentSettings(String merchantId);

	void removePaymentSettings(String merchantId);
	
	void deleteReportUsage(String merchantId);
	
	void insertBatch(String merchantId,String batchId,String pertnerAccountId,String terminalId,String provider);
	
	void removeBatch(String batchId);
	
	void insertPayment(String paymentId,String merchantId,String ticketId);
	
	void removePayment(String paymentId);
	
	void removeTipsOfMerchant(String merchantId);
	
	Tips getTipsOfMerchant(String merchantId);

	void removeReceipts(String merchantId);
	
	void removeEReceipts(String receiptId);

	void removeCustomers(String merchantId);

	void insertTicket(String inventoryId, String ticketNumberId, String rev, String refundType, String termId);

	void removeCategories(String productsId);

	void removeProductData(String productsId);
	
	void removeAttributeData(String id);
	
	/**
	 * The flag overloads sit beside one-argument forms of insertCategories and insertProductData
	 * further down.
	 */
	void insertCategories(String merchantId,boolean flag);
	
	void insertProductData(String merchantId,boolean flag);

	void insertProductWithTaxGroup(String merchantId);
	
	void insertProductData(Product product);

	void saveGlobalModifiers(String merchantId);

	void insertAttributeData(String merchantId);

	void insertOrdCustomerDetails(String merchantId);

	void removeOrdCustomerDetails(String merchantId);

	/**
	 * Takes merchant id then order id, while OrderDaoTestUtil.insertOrderData takes shard id then
	 * merchant id.
	 */
	void insertOrderData(String merchantId, String orderId);

	void removeOrderData(String merchantId);

	String createClosedCash(String merchantId);

	void deleteClosedCashByMerchantId(String merchantId);

	/**
	 * Argument order differs from isReceiptExistsById, which takes the merchant id first and the
	 * receipt id second.
	 */
	void deleteReceiptById(String receiptId1, String merchantId);

	boolean isReceiptExistsById(String merchantId, String receiptId);

	void deleteReceiptByMerchantId(String merchantId);

	String createPeople(String peopleJson, String merchantId);

	String createRole(String roleJson);

	void deleteRoleByMerchantId(String merchantId);

	void deletePeopleByMerchantId(String merchantId);
	
	boolean isReceiptExistsByMerchantId(String merchantId);

	boolean isPaymentExistsByMerchantId(String merchantId);

	void deletePaymentByMerchantId(String merchantId);
	
	BigDecimal findAmountByMerchantId(String merchantId);

	List<Product> getProductsByMerchantId(String merchantId);

	Product getAttributesByProductAndMerchant(String productId, String merchantId);
    
	void insertReceipts(String merchantId2,String reciptId,String employeeId);
	
	void deleteVoidedTickets(String merchantId, String ticketId);
	
	void deleteVoidedTicketLines(String merchantId, String ticketId);

	Customer findCustomerById(String merchantId, String customerId);
	
	Address findAddressByCustomerId(String merchantId, String customerId);

	void removeAddressByMerchantId(String merchantId);
	
	VoidedTicketLine findVoidedTicketLineById(String merchantId, String voidedTicketLineId);
	
	void removePasswordHistoryByMerchantId(String merchantId);

	MerchantSecureDetails findMerchantSecureDetailsByMerchantId(String merchantId);

	List<TicketDiscount> findTicketDiscount(String merchantId, String ticketId);
	
	void removeReceiptDiscounts(String merchantId);

	void removeTicketLineDiscounts(String merchantId);
	
	void insertVoidedTicket(String voidedTicketId, String voidedTicketLineId, String ticketId, String merchantId);

	void removeVoidedTickets(String merchantId);

    void removeClockInOut(String merchantId);

    void removePayBlock(String merchantId);

    void removePayrollSettingAuditTrail(String merchantId);

    void removeTimeSheetEditAuditTrail(String merchantId);

    DeviceUpgradeInfo getDeviceUpgradeInfo(String deviceId, String merchantId);

    void removeDevices(String merchantId);

    void insertCPOSVerisonByMerchantId(String merchantId);

	List<TicketLineItem> getTicketLineItemListByMerchantId(String merchantId, String ticketId);

    void saveResourcesByMerchantId(String resourcesJson, String merchantSlug, int year, String merchantId);

	void removeResourcesByMerchantId(String merchantId);

	/**
	 * The first argument is a String and the second a ClockInOut bean named merchantSlug.
	 */
	void saveClockInOut(String clockInOut, ClockInOut merchantSlug);

	/**
	 * Same signatures as PosDaoTestUtil.updateConfiguration and
	 * PosDaoTestUtil.insertPartnerCredential.
	 */
	void updateConfiguration(String configuration, String merchantId);

    void insertPartnerCredential(String merchantId);

	void removeEmployeeShift(String merchantId);
	
	void removeTipSharingByMerchantId(String merchantId);

	void removeMerchantCardTransactionsByMerchantId(String merchantId);

	void insertCategories(String merchantId);

	void insertProductData(String merchantId); 

	void insertEmployee(Employee employee);
	
	void insertRole(String roleId, String merchantId, String roleName);
	
	void removeEmployees(String merchantId);

	void removeTicketsnumDetails(String merchantId);

	void deleteByMerchantId(String merchantId);

	void removePOSChangeSetByMerchantId(String merchantId);
	
	void removeMerchantSecureDetailsByMerchantId(String merchantId);

	/**
	 * These mirror OrderDaoTestUtil, though insertPaypalCustomerInfo there names its last argument
	 * siteSlug rather than merchantId.
	 */
	String updateOrderAsInStore(String orderId,String orderType);

	void insertUserCheckinAndInProgressRewardCalls(String userId, String customerId, String merchantId);

	void saveMerchantSettings(String merchantId, String key, String value);
	
	void insertMerchantRewardProgram(Reward reward);

	void removeMerchantRewardProgram(String merchantId);

	void removeCustomerRewards(String merchantId);

	void removeCustomerStamps(String orderId);

	void removeCustomerRewardMap(String merhchantId);

	void insertPaypalCustomerInfo(String paypalCustomerId, String customerPaypalMap, String merchantId);

	String addMerchantInfoToShard(String merchantId);
	
	void insertCoupons(String couponId, Coupon coupon);
	
	void insertMerchantCoupon(String couponId, Coupon coupon);

	/**
	 * Takes both the coupon id and the coupon code; removeMerchantCoupon clears by merchant id
	 * instead.
	 */
	void removeCoupon(String couponId, String couponCode);

	void removeMerchantCoupon(String merchantId);

	void updateReceiptReference(String reference, String receiptId, String orderRefId);

	void deleteDeliveryZone(String merchantId);

}
