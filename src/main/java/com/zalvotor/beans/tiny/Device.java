/*
 * Mutable bean for a device: its id, station id and name, and IP address, read and written through
 * plain accessors.
 */
package com.zalvotor.beans.tiny;

public class Device {
	private String deviceId;
	private String stationId;
	private String stationName;
	/**
	 * Kept as an unparsed String, so any text is accepted.
	 */
	private String ipAddress;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}
