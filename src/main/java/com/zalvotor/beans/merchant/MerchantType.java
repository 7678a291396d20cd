package com.zalvotor.beans.merchant;

/**
 * Two merchant kinds: RESTAURANT and RETAIL.
 */
public enum MerchantType {
	RESTAURANT, RETAIL;
}
