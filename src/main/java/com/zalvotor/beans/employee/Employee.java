/*
 * Mutable bean for an employee of a merchant, holding ids, activity flag, role, login name and
 * several credential strings. Plain getters and setters read and write each field, so no hashing,
 * encryption or comparison happens here.
 */
package com.zalvotor.beans.employee;

public class Employee {
	private String id;
	private String merchantId;
	/**
	 * Both pin and employeePin are kept as separate fields, and nothing here links one to the
	 * other.
	 */
	private String pin;
	/**
	 * Boxed, so null is possible until set and must be handled before unboxing.
	 */
	private Boolean active;
	private String roleId;
	private String userName;
	private String password;
	/**
	 * Stored as an opaque String along with saltAes; this class does not encrypt or decrypt it.
	 */
	private String passwordAes;
	private String saltAes;
	private String employeePin;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPasswordAes() {
		return passwordAes;
	}

	public void setPasswordAes(String passwordAes) {
		this.passwordAes = passwordAes;
	}

	public String getSaltAes() {
		return saltAes;
	}

	public void setSaltAes(String saltAes) {
		this.saltAes = saltAes;
	}

	public String getEmployeePin() {
		return employeePin;
	}

	public void setEmployeePin(String employeePin) {
		this.employeePin = employeePin;
	}
}
