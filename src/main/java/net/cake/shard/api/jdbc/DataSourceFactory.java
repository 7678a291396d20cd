/*
 * Lookup from shard id to DataSource over a map given at construction. CakeDaoSupport resolves
 * each merchant's shard through getDataSource, which throws at once on an unknown id.
 */
package net.cake.shard.api.jdbc;

import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

/**
 * Holds the DataSource of each loaded shard, by shard id.
 */
public class DataSourceFactory {

	private final Map<String, DataSource> shards;

	public DataSourceFactory(Map<String, DataSource> shards) {
		this.shards = shards;
	}

	public Set<String> getLoadedShardIdSet() {
		// Returns the map's live key view, not a copy.
		return shards.keySet();
	}

	public DataSource getDataSource(String shardId) {
		DataSource dataSource = shards.get(shardId);
		if (dataSource == null) {
			throw new IllegalStateException("Shard " + shardId + " is not loaded");
		}
		return dataSource;
	}
}
