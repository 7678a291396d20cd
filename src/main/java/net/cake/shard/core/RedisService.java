package net.cake.shard.core;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * Hands out pooled Redis connections; the caller closes each one.
 */
public class RedisService {

	private final JedisPool pool;

	public RedisService(String host, int port) {
		pool = new JedisPool(host, port);
	}

	public Jedis getResource() {
		return pool.getResource();
	}
}
