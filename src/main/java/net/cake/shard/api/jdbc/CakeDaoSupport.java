package net.cake.shard.api.jdbc;

import com.zalvotor.beans.util.JsonConverter;

import net.cake.shard.bean.Shard;
import net.cake.shard.core.RedisService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

import redis.clients.jedis.Jedis;

/**
 * DAO base: getJdbcTemplate() works on the common database, getJdbcTemplate(merchantId) on the
 * shard that Redis records for the merchant.
 */
public abstract class CakeDaoSupport extends JdbcDaoSupport {

	@Autowired
	private DataSourceFactory dataSourceFactory;

	@Autowired
	private RedisService redisService;

	public DataSourceFactory getDataSourceFactory() {
		return dataSourceFactory;
	}

	/**
	 * Reads the merchant's Shard JSON, kept in Redis under the lowercased merchant id, and returns
	 * a template on that shard's DataSource.
	 */
	public JdbcTemplate getJdbcTemplate(String merchantId) {
		String json;
		try (Jedis jedis = redisService.getResource()) {
			json = jedis.get(merchantId.toLowerCase());
		}
		if (json == null) {
			throw new IllegalStateException("No shard recorded for merchant " + merchantId);
		}
		Shard shard = JsonConverter.getObjectFromJson(json, Shard.class);
		return new JdbcTemplate(dataSourceFactory.getDataSource(shard.getShardId()));
	}
}
