/*
 * Mutable bean for one clock-in/clock-out record of an employee at a merchant, holding its type,
 * minute counts, hourly rates, in and out times and shift id. Each accessor only reads or writes
 * its field, so nothing here derives one minute count from another or checks that out follows in.
 */
package com.zalvotor.beans.clockinout;

import java.math.BigDecimal;

public class ClockInOut {
	private String id;
	private String employeeId;
	private String merchantId;
	/**
	 * Null until set; otherwise REGULAR or BREAK.
	 */
	private ClockInOutType type;
	/**
	 * Overtime, standard, total and unpaid minutes are kept as separate boxed Integers, each null
	 * until set, and none is computed from the others here.
	 */
	private Integer otMinutes;
	private Integer standardShiftMinutes;
	private Integer totalMinutes;
	/**
	 * Exact decimal rates; they are stored as given and never multiplied by minutes in this class.
	 */
	private BigDecimal standardHourlyRate;
	private BigDecimal otHourlyRate;
	private Integer unpaidMinutes;
	/**
	 * Boxed flags, so null is a third state besides true and false.
	 */
	private Boolean autoIn;
	private Boolean autoOut;
	/**
	 * Boxed Long times, so a record can hold an inTime while outTime is still null.
	 */
	private Long inTime;
	private Long outTime;
	private String shiftId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public ClockInOutType getType() {
		return type;
	}

	public void setType(ClockInOutType type) {
		this.type = type;
	}

	public Integer getOtMinutes() {
		return otMinutes;
	}

	public void setOtMinutes(Integer otMinutes) {
		this.otMinutes = otMinutes;
	}

	public Integer getStandardShiftMinutes() {
		return standardShiftMinutes;
	}

	public void setStandardShiftMinutes(Integer standardShiftMinutes) {
		this.standardShiftMinutes = standardShiftMinutes;
	}

	public Integer getTotalMinutes() {
		return totalMinutes;
	}

	public void setTotalMinutes(Integer totalMinutes) {
		this.totalMinutes = totalMinutes;
	}

	public BigDecimal getStandardHourlyRate() {
		return standardHourlyRate;
	}

	public void setStandardHourlyRate(BigDecimal standardHourlyRate) {
		this.standardHourlyRate = standardHourlyRate;
	}

	public BigDecimal getOtHourlyRate() {
		return otHourlyRate;
	}

	public void setOtHourlyRate(BigDecimal otHourlyRate) {
		this.otHourlyRate = otHourlyRate;
	}

	public Integer getUnpaidMinutes() {
		return unpaidMinutes;
	}

	public void setUnpaidMinutes(Integer unpaidMinutes) {
		this.unpaidMinutes = unpaidMinutes;
	}

	public Boolean getAutoIn() {
		return autoIn;
	}

	public void setAutoIn(Boolean autoIn) {
		this.autoIn = autoIn;
	}

	public Boolean getAutoOut() {
		return autoOut;
	}

	public void setAutoOut(Boolean autoOut) {
		this.autoOut = autoOut;
	}

	public Long getInTime() {
		return inTime;
	}

	public void setInTime(Long inTime) {
		this.inTime = inTime;
	}

	public Long getOutTime() {
		return outTime;
	}

	public void setOutTime(Long outTime) {
		this.outTime = outTime;
	}

	public String getShiftId() {
		return shiftId;
	}

	public void setShiftId(String shiftId) {
		this.shiftId = shiftId;
	}
}
