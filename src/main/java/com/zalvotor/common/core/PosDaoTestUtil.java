package com.zalvotor.common.core;

/**
 * This is an interface is used to store additional data for pos shard config
 *  
 */
public interface PosDaoTestUtil {

	/**
	 * Writes the given configuration string for the merchant's pos shard config.
	 */
	void updateConfiguration(String configuration,String merchantId);
	
	void insertPartnerCredential(String merchantId);

}
