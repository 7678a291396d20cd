/*
 * Two kinds of clock-in/out record: REGULAR and BREAK.
 */
package com.zalvotor.beans.clockinout;

public enum ClockInOutType {
	REGULAR, BREAK;
}
