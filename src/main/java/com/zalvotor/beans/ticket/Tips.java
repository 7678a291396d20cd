/*
 * Wraps a tip list that starts empty and has no setter.
 */
package com.zalvotor.beans.ticket;

import java.util.ArrayList;
import java.util.List;

public class Tips {
	private List<Tip> tips = new ArrayList<>();

	public List<Tip> getTips() {
		return tips;
	}
}
