/*
 * Declares the data operations a merchant test fixture needs: inserts, saves, lookups and removals
 * against merchant-owned records, largely keyed by a merchant id string. Many setup methods have a
 * remove or delete counterpart that takes the same merchant id, so a test that seeds rows for a
 * merchant can clear them afterwards by that id alone. A few methods return values a test can
 * assert on or pass into later calls: created ids as String, beans from lookups, BigDecimal
 * amounts and boolean existence checks. Several signatures repeat those of OrderDaoTestUtil and
 * PosDaoTestUtil.
 */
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
	 * deleteOldTestMerchantData takes an order id and clears that order's merchant;
	 * removeAllDataForMerchant takes the merchant id.
	 */
	void deleteOldTestMerchantData(String orderId);

	void removeAllDataForMerchant(String merchantId);

	/**
	 * Takes the whole Merchant bean rather than an id, like the first saveMerchant overload below.
	 */
	void saveMerchantSpecificAdditionalData(Merchant merchant);

	void updateMerchantStatus(String merchantId);

	/**
	 * This overload takes the merchant id alone; the three-argument saveMerchantSettings further
	 * down takes the merchant id, key and value.
	 */
	void saveMerchantSettings(String merchantId);

	/**
	 * Takes the merchant id and the slug text to set on it.
	 */
	void setSlugForTheMerchant(String merchantId, String slug);

	void saveMerchant(Merchant merchant);

	/**
	 * Overload on MerchantTestTO from the common.core.to package; the other saveMerchant takes the
	 * beans Merchant type.
	 */
	void saveMerchant(MerchantTestTO merchant);

	/**
	 * Pairs with removeSessionsForMerchant on the same merchant id; phone, ticket, batch, payment
	 * and payment settings methods below pair up the same way.
	 */
	void insertSessionsForMerchant(String merchantId);

	void removeSessionsForMerchant(String merchantId);

	void removeEmployeesOfMerchant(String merchantId);

	void removeSettingsOfMerchant(String merchantId);

	void insertPhone(String merchantId);

	void removePhone(String merchantId);

	/**
	 * Three-id overload; a five-argument insertTicket further down also takes the order id and
	 * receipt number.
	 */
	void insertTicket(String merchantId,String receiptId, String employeeId);

	void removeTickets(String merchantId);

	void removeTicketsNums(String merchantId);

	void removeTicketsNumRefunds(String merchantId);

	void deleteMerchant(String merchantId);

	void removeEmployee(String merchantId, String employeeId);
	
	/**
	 * The boolean carries the state to write, so one method serves both directions.
	 */
	void updateMerchantActiveInactiveState(String merchantId,boolean state);

	void deleteMerchantApplicationSettings(String merchantId);

	void deleteRolesOfMerchant(String merchantId);
	
	void savePaymentSettings(String merchantId);

	void removePaymentSettings(String merchantId);
	
	void deleteReportUsage(String merchantId);
	
	/**
	 * Every argument is a String, including money, dateEnd and seq, so amounts, dates and sequence
	 * numbers go in as text.
	 */
	void insertBatch(String merchantId,String money,String dateEnd,String seq,String receiptId);
	
	void removeBatch(String merchantId);
	
	/**
	 * Argument order differs from insertBatch: the payment id comes first, then the merchant id,
	 * then the receipt id.
	 */
	void insertPayment(String paymentId,String merchantId,String receiptId);
	
	void removePayment(String merchantId);
	
	void removeTipsOfMerchant(String merchantId);
	
	/**
	 * A reader rather than a writer: it returns a Tips bean for the merchant, which a test can
	 * assert on.
	 */
	Tips getTipsOfMerchant(String merchantId);

	void removeReceipts(String merchantId);
	
	void removeEReceipts(String merchantId);

	void removeCustomers(String merchantId);

	void insertTicket(String merchantId, String receiptId, String employeeId, String orderId, String receiptNumber);

	void removeCategories(String merchantId);

	void removeProductData(String merchantId);
	
	void removeAttributeData(String merchantId);
	
	/**
	 * The flag subCatNeeded is the only difference from the one-argument insertCategories further
	 * down; insertProductData likewise has a flag overload, a merchant-id-only overload and a
	 * Product overload.
	 */
	void insertCategories(String merchantId,boolean subCatNeeded);
	
	void insertProductData(String merchantId,boolean subProdsNeeded);

	void insertProductWithTaxGroup(String merchantId);
	
	void insertProductData(Product product);

	void saveGlobalModifiers(String merchantId);

	void insertAttributeData(String merchantId);

	void insertOrdCustomerDetails(String merchantId);

	void removeOrdCustomerDetails(String merchantId);

	void insertOrderData(String merchantId, String orderStatus);

	void removeOrderData(String merchantId);

	/**
	 * createClosedCash, createPeople, createRole and addMerchantInfoToShard return Strings a test
	 * can keep, while the matching delete methods take only the merchant id, so cleanup does not
	 * need those values.
	 */
	String createClosedCash(String merchantId);

	void deleteClosedCashByMerchantId(String merchantId);

	void deleteReceiptById(String merchantId, String id);

	/**
	 * The by-id check needs both the merchant id and the receipt id; isReceiptExistsByMerchantId
	 * and isPaymentExistsByMerchantId further down take the merchant id alone.
	 */
	boolean isReceiptExistsById(String merchantId, String id);

	void deleteReceiptByMerchantId(String merchantId);

	/**
	 * roleId is a parameter here and createRole below returns a String, so a test can create the
	 * role first and pass its result in.
	 */
	String createPeople(String merchantId, String roleId);

	String createRole(String merchantId);

	void deleteRoleByMerchantId(String merchantId);

	void deletePeopleByMerchantId(String merchantId);
	
	boolean isReceiptExistsByMerchantId(String merchantId);

	boolean isPaymentExistsByMerchantId(String merchantId);

	void deletePaymentByMerchantId(String merchantId);
	
	/**
	 * Returns a BigDecimal, so an amount read back keeps its decimal scale for exact comparison.
	 */
	BigDecimal findAmountByMerchantId(String merchantId);

	List<Product> getProductsByMerchantId(String merchantId);

	Product getAttributesByProductAndMerchant(String merchantId, String productId);
    
	void insertReceipts(String id,String money,String merchantId);
	
	/**
	 * The voided ticket and voided line deletes also take a batch id; removeVoidedTickets further
	 * down goes by merchant id alone.
	 */
	void deleteVoidedTickets(String merchantId, String batchId);
	
	void deleteVoidedTicketLines(String merchantId, String batchId);

	/**
	 * Argument order varies: findCustomerById puts the customer id first, findAddressByCustomerId
	 * and findVoidedTicketLineById put the merchant id first, so check positions when calling.
	 */
	Customer findCustomerById(String id, String merchantId);
	
	Address findAddressByCustomerId(String merchantId, String id);

	void removeAddressByMerchantId(String merchantId);
	
	VoidedTicketLine findVoidedTicketLineById(String merchantId, String id);
	
	void removePasswordHistoryByMerchantId(String merchantId);

	MerchantSecureDetails findMerchantSecureDetailsByMerchantId(String merchantId);

	List<TicketDiscount> findTicketDiscount(String merchantId, String ticketId);
	
	void removeReceiptDiscounts(String merchantId);

	void removeTicketLineDiscounts(String merchantId);
	
	void insertVoidedTicket(String merchantId, String receiptId, String employeeId, String orderId);

	void removeVoidedTickets(String merchantId);

    void removeClockInOut(String merchantId);

    void removePayBlock(String merchantId);

    void removePayrollSettingAuditTrail(String merchantId);

    void removeTimeSheetEditAuditTrail(String merchantId);

    /**
     * Looks up by both merchant id and device id, while removeDevices clears by merchant id only.
     */
    DeviceUpgradeInfo getDeviceUpgradeInfo(String merchantId, String deviceId);

    void removeDevices(String merchantId);

    void insertCPOSVerisonByMerchantId(String merchantId);

	List<TicketLineItem> getTicketLineItemListByMerchantId(String merchantId, String ticketId);

    /**
     * resType is an int, unlike the String arguments around it.
     */
    void saveResourcesByMerchantId(String merchantId, String name, int resType, String content);

	void removeResourcesByMerchantId(String merchantId);

	void saveClockInOut(String merchantId, ClockInOut clockInOut);

	/**
	 * Same signature as PosDaoTestUtil.updateConfiguration, and insertPartnerCredential below
	 * matches PosDaoTestUtil too; neither takes a merchant id.
	 */
	void updateConfiguration(String values, String name);

    void insertPartnerCredential(String partnerCredential);

	void removeEmployeeShift(String merchantId);
	
	void removeTipSharingByMerchantId(String merchantId);

	void removeMerchantCardTransactionsByMerchantId(String merchantId);

	void insertCategories(String merchantId);

	void insertProductData(String merchantId); 

	/**
	 * insertEmployee takes a whole Employee bean, while insertRole takes the role id, merchant id
	 * and a permissions string in that order.
	 */
	void insertEmployee(Employee employee);
	
	void insertRole(String roleId, String merchantId, String permissions);
	
	void removeEmployees(String merchantId);

	void removeTicketsnumDetails(String merchantId);

	void deleteByMerchantId(String merchantId);

	void removePOSChangeSetByMerchantId(String merchantId);
	
	void removeMerchantSecureDetailsByMerchantId(String merchantId);

	/**
	 * These mirror OrderDaoTestUtil.
	 */
	String updateOrderAsInStore(String id,String orderNumber);

	void insertUserCheckinAndInProgressRewardCalls(String merchantId, String customerId, String clientApp);

	void saveMerchantSettings(String merchantId, String key, String value);
	
	/**
	 * Takes a Reward bean; removeMerchantRewardProgram and the three customer reward removals
	 * below take only the merchant id.
	 */
	void insertMerchantRewardProgram(Reward reward);

	void removeMerchantRewardProgram(String merchantId);

	void removeCustomerRewards(String merchantId);

	void removeCustomerStamps(String merchantId);

	void removeCustomerRewardMap(String merchantId);

	void insertPaypalCustomerInfo(String merchantId, String customerId, String tabId);

	String addMerchantInfoToShard(String merchantId);
	
	/**
	 * Both coupon inserts take the merchant id and a Coupon bean from the paypal beans package.
	 */
	void insertCoupons(String merchantId, Coupon coupon);
	
	void insertMerchantCoupon(String merchantId, Coupon coupon);

	/**
	 * Takes the merchant id and the coupon id; removeMerchantCoupon clears by merchant id
	 * instead.
	 */
	void removeCoupon(String merchantId, String id);

	void removeMerchantCoupon(String merchantId);

	/**
	 * Argument order is merchant id, then the receipt reference, then the receipt id.
	 */
	void updateReceiptReference(String merchantId, String receiptReference, String receiptId);

	void deleteDeliveryZone(String merchantId);

}
