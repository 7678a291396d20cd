/*
 * Two constants; a device's stored last-upgrade type is read back as one of them.
 */
package com.zalvotor.beans.tiny;

public enum UpgradeTypeEnum {
	MANUAL, AUTOMATIC;
}
