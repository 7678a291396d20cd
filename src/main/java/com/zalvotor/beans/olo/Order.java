/*
 * Mutable bean for an order: the embedded customer, ids for card, contact, merchant and payment
 * transaction, the money amounts, type, status, timestamps and client details. Each accessor only
 * reads or writes its own field, so the total is never computed from the other amounts and the
 * status never moves by itself. Callers must fill and keep these values consistent.
 */
package com.zalvotor.beans.olo;

import com.zalvotor.beans.customer.Customer;
import java.math.BigDecimal;

public class Order {
	private String id;
	private String orderNumber;
	/**
	 * Holds a full Customer object, while the card and contact below are held only as id strings;
	 * nothing here checks those ids against this customer.
	 */
	private Customer customer;
	private String creditCardId;
	private String contactId;
	private String merchantId;
	/**
	 * Amounts are exact BigDecimals, each null until set.
	 */
	private BigDecimal subTotal;
	private BigDecimal tax;
	private BigDecimal discount;
	private BigDecimal tipAmount;
	private BigDecimal deliveryFee;
	/**
	 * Stored as given: setting subTotal 10.00 and tax 0.80 leaves total null or at its old value
	 * until setTotal is called.
	 */
	private BigDecimal total;
	/**
	 * Null until set; otherwise PICKUP or DELIVERY.
	 */
	private OrderType orderType;
	/**
	 * Boxed Long times, so any of them can be null.
	 */
	private Long orderReadyTime;
	private String paymentTransactionId;
	private Long createdTime;
	private Long pendingTime;
	/**
	 * Null until set; otherwise PENDING, CONFIRMED or COMPLETED.
	 */
	private OrderStatus status;
	/**
	 * Primitive, so false on a new order.
	 */
	private boolean textMessageConfirmation;
	private String orderAppClient;
	private String appVersion;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public String getCreditCardId() {
		return creditCardId;
	}

	public void setCreditCardId(String creditCardId) {
		this.creditCardId = creditCardId;
	}

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTax() {
		return tax;
	}

	public void setTax(BigDecimal tax) {
		this.tax = tax;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getTipAmount() {
		return tipAmount;
	}

	public void setTipAmount(BigDecimal tipAmount) {
		this.tipAmount = tipAmount;
	}

	public BigDecimal getDeliveryFee() {
		return deliveryFee;
	}

	public void setDeliveryFee(BigDecimal deliveryFee) {
		this.deliveryFee = deliveryFee;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public OrderType getOrderType() {
		return orderType;
	}

	public void setOrderType(OrderType orderType) {
		this.orderType = orderType;
	}

	public Long getOrderReadyTime() {
		return orderReadyTime;
	}

	public void setOrderReadyTime(Long orderReadyTime) {
		this.orderReadyTime = orderReadyTime;
	}

	public String getPaymentTransactionId() {
		return paymentTransactionId;
	}

	public void setPaymentTransactionId(String paymentTransactionId) {
		this.paymentTransactionId = paymentTransactionId;
	}

	public Long getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Long createdTime) {
		this.createdTime = createdTime;
	}

	public Long getPendingTime() {
		return pendingTime;
	}

	public void setPendingTime(Long pendingTime) {
		this.pendingTime = pendingTime;
	}

	public OrderStatus getStatus() {
		return status;
	}

	public void setStatus(OrderStatus status) {
		this.status = status;
	}

	public boolean isTextMessageConfirmation() {
		return textMessageConfirmation;
	}

	public void setTextMessageConfirmation(boolean textMessageConfirmation) {
		this.textMessageConfirmation = textMessageConfirmation;
	}

	public String getOrderAppClient() {
		return orderAppClient;
	}

	public void setOrderAppClient(String orderAppClient) {
		this.orderAppClient = orderAppClient;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
}
