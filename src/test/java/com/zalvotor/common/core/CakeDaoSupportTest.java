/*
 * Checks the shard lookup in CakeDaoSupport. A saved merchant's shard JSON must sit under the
 * lowercased id and route later writes, and a merchant with no record must throw.
 */
package com.zalvotor.common.core;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertThrows;

import com.zalvotor.common.core.to.MerchantTestTO;

import java.util.UUID;

import net.cake.shard.core.RedisService;

import org.testng.annotations.Test;

import redis.clients.jedis.Jedis;

/**
 * The shard lookup that every merchant job rests on.
 */
public class CakeDaoSupportTest extends DaoTestSupport {

	@Test
	public void recordsShardUnderLowercasedIdAndResolvesIt() {
		// The upper-case prefix makes the lowercasing visible: Redis is read with the lowercased
		// key, while SQL uses the id as given.
		String id = "UPPER-" + UUID.randomUUID();
		MerchantTestTO merchant = new MerchantTestTO(merchant(id));
		merchantDao.saveMerchant(merchant);
		try (Jedis jedis = CONTEXT.getBean(RedisService.class).getResource()) {
			assertEquals(jedis.get(id.toLowerCase()), "{\"shardId\":\"shard1\"}");
		}
		assertEquals(value("SELECT MERCHANT_NAME FROM MERCHANT WHERE ID = ?", id), "Test merchant");
		merchantDao.setSlugForTheMerchant(id, "upper-slug");
		assertEquals(value("SELECT SLUG FROM MERCHANT WHERE ID = ?", id), "upper-slug");
		merchantDao.deleteMerchant(id);
	}

	@Test
	public void refusesMerchantWithoutShard() {
		// removeCustomers is expected to go through the lookup, and a random id has no Redis
		// entry, so the null check throws.
		assertThrows(IllegalStateException.class, () -> merchantDao.removeCustomers(UUID.randomUUID().toString()));
	}
}
