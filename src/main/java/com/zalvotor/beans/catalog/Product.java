/*
 * Mutable catalog bean for one product, holding its identifiers, price, names, owning merchant,
 * printer routing and an optional attribute set. Getters and setters only read and write fields,
 * so nothing here derives one value from another or checks the values.
 */
package com.zalvotor.beans.catalog;

import java.math.BigDecimal;

public class Product {
	private String id;
	private String reference;
	private String code;
	private String name;
	/**
	 * BigDecimal keeps exact decimal amounts, so a price of 4.10 is stored as 4.10 with no binary
	 * rounding; it stays null until set.
	 */
	private BigDecimal price;
	private String categoryId;
	private String taxCategoryId;
	private String kitchenName;
	private String receiptName;
	private String oloName;
	private String merchantId;
	private String printerId;
	private String secondaryPrinterId;
	private String description;
	/**
	 * Primitive, so it is false on a new instance and can never be null, unlike the boxed special
	 * flag below.
	 */
	private boolean isAuxiliary;
	/**
	 * Boxed, so null means never set; unboxing a null here into an int throws
	 * NullPointerException.
	 */
	private Integer specialType;
	/**
	 * Boxed Boolean: callers must tell null apart from false before unboxing.
	 */
	private Boolean special;
	/**
	 * The setter stores the reference it is given, so later changes made through that AttributeSet
	 * show up here too.
	 */
	private AttributeSet attributeSet;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getTaxCategoryId() {
		return taxCategoryId;
	}

	public void setTaxCategoryId(String taxCategoryId) {
		this.taxCategoryId = taxCategoryId;
	}

	public String getKitchenName() {
		return kitchenName;
	}

	public void setKitchenName(String kitchenName) {
		this.kitchenName = kitchenName;
	}

	public String getReceiptName() {
		return receiptName;
	}

	public void setReceiptName(String receiptName) {
		this.receiptName = receiptName;
	}

	public String getOloName() {
		return oloName;
	}

	public void setOloName(String oloName) {
		this.oloName = oloName;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getPrinterId() {
		return printerId;
	}

	public void setPrinterId(String printerId) {
		this.printerId = printerId;
	}

	public String getSecondaryPrinterId() {
		return secondaryPrinterId;
	}

	public void setSecondaryPrinterId(String secondaryPrinterId) {
		this.secondaryPrinterId = secondaryPrinterId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Reads the primitive isAuxiliary field, so it returns false when nothing was set.
	 */
	public boolean isIsAuxiliary() {
		return isAuxiliary;
	}

	public void setIsAuxiliary(boolean isAuxiliary) {
		this.isAuxiliary = isAuxiliary;
	}

	public Integer getSpecialType() {
		return specialType;
	}

	public void setSpecialType(Integer specialType) {
		this.specialType = specialType;
	}

	public Boolean getSpecial() {
		return special;
	}

	public void setSpecial(Boolean special) {
		this.special = special;
	}

	public AttributeSet getAttributeSet() {
		return attributeSet;
	}

	public void setAttributeSet(AttributeSet attributeSet) {
		this.attributeSet = attributeSet;
	}
}
