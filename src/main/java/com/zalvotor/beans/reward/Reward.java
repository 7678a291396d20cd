/*
 * Mutable bean for a merchant's reward offer, holding its text, stamp and reward limits, owning
 * merchant, status and creator. Accessors only read and write fields, so nothing here counts
 * stamps or enforces either limit.
 */
package com.zalvotor.beans.reward;

public class Reward {
	/**
	 * Named rewardId rather than id, so its accessors are getRewardId and setRewardId.
	 */
	private String rewardId;
	private String name;
	private String description;
	private String terms;
	/**
	 * Boxed Integer, null unless set; no range is checked, so zero or a negative value is kept as
	 * given.
	 */
	private Integer maxStampCount;
	private String merchantId;
	private RewardStatus status;
	private String createdBy;
	/**
	 * Also a boxed Integer kept as given, separate from maxStampCount.
	 */
	private Integer maxRewards;

	public String getRewardId() {
		return rewardId;
	}

	public void setRewardId(String rewardId) {
		this.rewardId = rewardId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public Integer getMaxStampCount() {
		return maxStampCount;
	}

	public void setMaxStampCount(Integer maxStampCount) {
		this.maxStampCount = maxStampCount;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public RewardStatus getStatus() {
		return status;
	}

	public void setStatus(RewardStatus status) {
		this.status = status;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Integer getMaxRewards() {
		return maxRewards;
	}

	public void setMaxRewards(Integer maxRewards) {
		this.maxRewards = maxRewards;
	}
}
