/*
 * Two reward states; value() returns each constant's declared name.
 */
package com.zalvotor.beans.reward;

public enum RewardStatus {
	ACTIVE, INACTIVE;

	public String value() {
		return name();
	}
}
