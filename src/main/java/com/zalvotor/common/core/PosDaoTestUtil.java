package com.zalvotor.common.core;

/**
 * This is an interface is used to store additional data for pos shard config
 *  
 */
public interface PosDaoTestUtil {

	/**
	 * Writes the given values to the configuration entry of the given name.
	 */
	void updateConfiguration(String values,String name);
	
	void insertPartnerCredential(String partnerCredential);

}
