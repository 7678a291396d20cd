/*
 * Mutable bean for a merchant: identity, status flags, time zone, PayPal settings, slug, phone,
 * address and image links. It mixes primitive booleans, which default to false, with boxed
 * Booleans, which stay null until set, so callers must handle null for the boxed ones. Accessors
 * only read and write fields, and nothing here derives one value from another.
 */
package com.zalvotor.beans.merchant;

import com.zalvotor.beans.common.Address;
import com.zalvotor.beans.common.Phone;

public class Merchant {
	private String id;
	private String name;
	/**
	 * Primitive flags such as active, daylightSavingEnabled and paypalAvailable can only be true
	 * or false.
	 */
	private boolean active;
	private String pin;
	private String merchantClusterId;
	private MerchantType merchantType;
	/**
	 * A free String, unlike merchantType which is limited to the enum constants.
	 */
	private String merchantStatus;
	private boolean daylightSavingEnabled;
	/**
	 * Boxed Booleans such as this one, dataCompleted, showInDirectory and iPhoneEnabled are null
	 * on a new instance.
	 */
	private Boolean isOnlineOrderAvailable;
	private Boolean dataCompleted;
	/**
	 * Kept as an unparsed String; this class does no zone lookup.
	 */
	private String timeZone;
	private boolean paypalAvailable;
	private Boolean showInDirectory;
	private String paypalLocationId;
	private Boolean iPhoneEnabled;
	private String slug;
	/**
	 * Phone and Address are stored as the references given to the setters.
	 */
	private Phone phone;
	private Address address;
	private String baseImgUrl;
	private String bgImageUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getMerchantClusterId() {
		return merchantClusterId;
	}

	public void setMerchantClusterId(String merchantClusterId) {
		this.merchantClusterId = merchantClusterId;
	}

	public MerchantType getMerchantType() {
		return merchantType;
	}

	public void setMerchantType(MerchantType merchantType) {
		this.merchantType = merchantType;
	}

	public String getMerchantStatus() {
		return merchantStatus;
	}

	public void setMerchantStatus(String merchantStatus) {
		this.merchantStatus = merchantStatus;
	}

	public boolean isDaylightSavingEnabled() {
		return daylightSavingEnabled;
	}

	public void setDaylightSavingEnabled(boolean daylightSavingEnabled) {
		this.daylightSavingEnabled = daylightSavingEnabled;
	}

	/**
	 * Returns the boxed field, so assigning its result to a primitive boolean throws
	 * NullPointerException while it is null.
	 */
	public Boolean isIsOnlineOrderAvailable() {
		return isOnlineOrderAvailable;
	}

	public void setIsOnlineOrderAvailable(Boolean isOnlineOrderAvailable) {
		this.isOnlineOrderAvailable = isOnlineOrderAvailable;
	}

	public Boolean getDataCompleted() {
		return dataCompleted;
	}

	public void setDataCompleted(Boolean dataCompleted) {
		this.dataCompleted = dataCompleted;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public boolean isPaypalAvailable() {
		return paypalAvailable;
	}

	public void setPaypalAvailable(boolean paypalAvailable) {
		this.paypalAvailable = paypalAvailable;
	}

	public Boolean isShowInDirectory() {
		return showInDirectory;
	}

	public void setShowInDirectory(Boolean showInDirectory) {
		this.showInDirectory = showInDirectory;
	}

	public String getPaypalLocationId() {
		return paypalLocationId;
	}

	public void setPaypalLocationId(String paypalLocationId) {
		this.paypalLocationId = paypalLocationId;
	}

	/**
	 * Also returns a possibly null Boolean despite the is prefix.
	 */
	public Boolean isIPhoneEnabled() {
		return iPhoneEnabled;
	}

	public void setIPhoneEnabled(Boolean iPhoneEnabled) {
		this.iPhoneEnabled = iPhoneEnabled;
	}

	public String getSlug() {
		return slug;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public Phone getPhone() {
		return phone;
	}

	public void setPhone(Phone phone) {
		this.phone = phone;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public String getBaseImgUrl() {
		return baseImgUrl;
	}

	public void setBaseImgUrl(String baseImgUrl) {
		this.baseImgUrl = baseImgUrl;
	}

	public String getBgImageUrl() {
		return bgImageUrl;
	}

	public void setBgImageUrl(String bgImageUrl) {
		this.bgImageUrl = bgImageUrl;
	}
}
