package com.zalvotor.auth.core.beans;

import org.keycloak.representations.idm.UserRepresentation;

/**
 * A user representation that also carries the password to register.
 */
public class CustomUserRepresentation extends UserRepresentation {

	private String password;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
