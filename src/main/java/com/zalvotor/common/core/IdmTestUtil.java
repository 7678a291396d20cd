package com.zalvotor.common.core;

import org.keycloak.representations.idm.UserRepresentation;

/**
 * This is an interface is used to perform idm operations
 *  
 */
public interface IdmTestUtil {

	/**
	 * Registers a new IDM user with a random username and returns it.
	 */
	UserRepresentation createIdmUser();


}
