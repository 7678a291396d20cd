/*
 * Shape of the per-merchant JSON kept in Redis, for example {"shardId":"shard1"}.
 */
package net.cake.shard.bean;

public class Shard {
	private String shardId;

	public String getShardId() {
		return shardId;
	}

	public void setShardId(String shardId) {
		this.shardId = shardId;
	}
}
