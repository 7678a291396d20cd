package com.zalvotor.common.core;

import com.zalvotor.beans.merchant.Merchant;
import com.zalvotor.beans.merchant.MerchantType;
import com.zalvotor.common.core.impl.MerchantDaoTestUtilImpl;

import java.util.UUID;

import javax.sql.DataSource;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Shared by the DAO tests: the shipped Spring context against the real MariaDB and Redis.
 */
public abstract class DaoTestSupport {

	static final ClassPathXmlApplicationContext CONTEXT = new ClassPathXmlApplicationContext(
			"zalvotor-test-util-context.xml");

	protected final MerchantDaoTestUtilImpl merchantDao = CONTEXT.getBean(MerchantDaoTestUtilImpl.class);
	protected final JdbcTemplate jdbc = new JdbcTemplate(CONTEXT.getBean(DataSource.class));

	/** A new merchant id, recorded in a shard as the library's callers do. */
	protected String newMerchantId() {
		String merchantId = UUID.randomUUID().toString();
		merchantDao.addMerchantInfoToShard(merchantId);
		return merchantId;
	}

	protected Merchant merchant(String id) {
		Merchant merchant = new Merchant();
		merchant.setId(id);
		merchant.setName("Test merchant");
		merchant.setMerchantType(MerchantType.RESTAURANT);
		return merchant;
	}

	protected int count(String table, String merchantId) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE MERCHANT_ID = ?", Integer.class, merchantId);
	}

	/** Adds a row that no method of the library writes. */
	protected void insertRow(String table, String merchantId) {
		jdbc.update("INSERT INTO " + table + " (ID, MERCHANT_ID) VALUES (?, ?)", UUID.randomUUID().toString(), merchantId);
	}

	protected String value(String sql, Object... args) {
		return jdbc.queryForObject(sql, String.class, args);
	}
}
