/*
 * Mutable bean for a device's upgrade state: device id, two version strings, time and type of the
 * last upgrade, and a restart flag. Accessors only read and write fields, so nothing here compares
 * versions or updates the time.
 */
package com.zalvotor.beans.tiny;

public class DeviceUpgradeInfo {
	private String deviceId;
	/**
	 * Versions are plain Strings, so nothing here orders them.
	 */
	private String moxyVersion;
	private String zalvotorVersion;
	/**
	 * Primitive long, so it reads 0 when never set and cannot be null.
	 */
	private long lastUpgradedAt;
	/**
	 * Object reference, so it is null until set even though the timestamp defaults to 0.
	 */
	private UpgradeTypeEnum lastUpgradeType;
	/**
	 * Primitive, so false on a new instance.
	 */
	private boolean restartingAfterUpdate;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getMoxyVersion() {
		return moxyVersion;
	}

	public void setMoxyVersion(String moxyVersion) {
		this.moxyVersion = moxyVersion;
	}

	public String getZalvotorVersion() {
		return zalvotorVersion;
	}

	public void setZalvotorVersion(String zalvotorVersion) {
		this.zalvotorVersion = zalvotorVersion;
	}

	public long getLastUpgradedAt() {
		return lastUpgradedAt;
	}

	public void setLastUpgradedAt(long lastUpgradedAt) {
		this.lastUpgradedAt = lastUpgradedAt;
	}

	public UpgradeTypeEnum getLastUpgradeType() {
		return lastUpgradeType;
	}

	public void setLastUpgradeType(UpgradeTypeEnum lastUpgradeType) {
		this.lastUpgradeType = lastUpgradeType;
	}

	public boolean isRestartingAfterUpdate() {
		return restartingAfterUpdate;
	}

	public void setRestartingAfterUpdate(boolean restartingAfterUpdate) {
		this.restartingAfterUpdate = restartingAfterUpdate;
	}
}
