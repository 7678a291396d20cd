/*
 * Writes configuration rows for POS tests through the inherited JDBC template. One method stores a
 * value under a fixed partner-credentials key; the other changes the value of an existing key by
 * name, using named parameters.
 */
package com.zalvotor.common.core.impl;

import com.zalvotor.common.core.PosDaoTestUtil;

import net.cake.shard.api.jdbc.CakeDaoSupport;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * Test utility that modifies POS configuration data.
 */
public class PosDaoTestUtilImpl extends CakeDaoSupport implements
		PosDaoTestUtil {

	/**
	 * Only rows whose KEY already matches are changed, so an unknown name updates nothing and
	 * raises no error.
	 */
	private static final String UPDATE_CONFIGURATION_SQL = "UPDATE `CONFIGS` SET `VALUE` =:values WHERE `KEY`=:name";
	public static final String PARAM_NAME = "name";

	/**
	 * stores the PayPal v2 partner credentials in the configuration table
	 */
	@Override
	public void insertPartnerCredential(String partnerCredential) {
		JdbcTemplate t = getJdbcTemplate();
		// REPLACE INTO inserts the row, or replaces an existing row that clashes on a unique key,
		// so repeated calls do not fail on a duplicate key if KEY is unique.
		String insertQuery = "REPLACE INTO CONFIGS (`KEY`, `VALUE`) VALUES ('paypal.v2.partner.credentials', ?)";
		t.update(insertQuery, new Object[] { partnerCredential });
	}

	@Override
	public void updateConfiguration(String values, String name) {
		// Builds a named-parameter template over the inherited template's data source on every
		// call, so :values and :name can be bound by name.
		NamedParameterJdbcTemplate templete = new NamedParameterJdbcTemplate(
				getJdbcTemplate().getDataSource());

		MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
		mapSqlParameterSource.addValue("values", values);
		mapSqlParameterSource.addValue(PARAM_NAME, name);
		templete.update(UPDATE_CONFIGURATION_SQL, mapSqlParameterSource);
	}
}
