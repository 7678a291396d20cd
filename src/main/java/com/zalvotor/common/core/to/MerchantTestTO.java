/*
 * Merchant subclass for tests that keeps its own PayPal location id and can be built from an
 * existing merchant. The copy constructor copies selected fields and forces daylight saving on
 * with a fixed Los Angeles time zone. It gives a blank location id or slug a random UUID, so every
 * copy has non-blank values for both.
 */
package com.zalvotor.common.core.to;

import com.zalvotor.beans.merchant.Merchant;

import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public class MerchantTestTO extends Merchant {

	/**
	 * own PayPal location id, returned instead of the parent's
	 */
	private String paypalLocationId;

	@Override
	public String getPaypalLocationId() {
		return paypalLocationId;
	}

	public void setPaypalLocationId(String paypalLocationId) {
		this.paypalLocationId = paypalLocationId;
	}

	public MerchantTestTO() {
		super();
	}

	// Copies the given merchant, generating a PayPal location id and slug
	// when they are blank
	public MerchantTestTO(Merchant merchant) {
		// Only the fields set below are taken from the source; any other Merchant fields keep the
		// defaults from the implicit super() call.
		this.setId(merchant.getId());
		this.setName(merchant.getName());
		this.setActive(merchant.isActive());
		this.setPin(merchant.getPin());
		this.setMerchantClusterId(merchant.getMerchantClusterId());
		this.setMerchantType(merchant.getMerchantType());
		this.setMerchantStatus(merchant.getMerchantStatus());
		// These two values ignore the source merchant's own settings.
		this.setDaylightSavingEnabled(true);
		this.setIsOnlineOrderAvailable(merchant.isIsOnlineOrderAvailable());
		this.setDataCompleted(merchant.getDataCompleted());
		this.setTimeZone("America/Los_Angeles");
		this.setPaypalAvailable(merchant.isPaypalAvailable());
		this.setShowInDirectory(merchant.isShowInDirectory());
		// The id lands in this class's field, which the overridden getter returns; for example, a
		// source id of "   " counts as blank and is replaced by a UUID.
		this.setPaypalLocationId(StringUtils.isBlank(merchant
				.getPaypalLocationId()) ? UUID.randomUUID().toString()
				: merchant.getPaypalLocationId());

		this.setIPhoneEnabled(merchant.isIPhoneEnabled());
		this.setSlug(StringUtils.isNotBlank(merchant.getSlug()) ? merchant
				.getSlug() : UUID.randomUUID().toString());
	}

}
