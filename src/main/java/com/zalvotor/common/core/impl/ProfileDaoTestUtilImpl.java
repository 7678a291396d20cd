package com.zalvotor.common.core.impl;

import com.zalvotor.beans.customer.Customer;
import com.zalvotor.common.core.ProfileDaoTestUtil;

import net.cake.shard.api.jdbc.CakeDaoSupport;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Test utility that modifies user profile data.
 */
public class ProfileDaoTestUtilImpl extends CakeDaoSupport implements
		ProfileDaoTestUtil {

	/**
	 * inserts the customer as an active user
	 */
	@Override
	public void insertCustomerToProfile(Customer customer) {
		JdbcTemplate t = getJdbcTemplate();
		String insertQuery = "INSERT INTO USER (ID, USERNAME, EMAIL, PASSWORD, IS_ACTIVE) VALUES (?,?,?,?,?)";
		// IS_ACTIVE is always 1, whatever state the customer holds.
		t.update(insertQuery, new Object[] { customer.getUserId(),
				customer.getUserName(), customer.getEmail(),
				customer.getPassword(), 1 });
	}

	/**
	 * deletes a user
	 * 
	 * @param userId
	 */
	@Override
	public void removeUser(String userId) {
		JdbcTemplate t = getJdbcTemplate();
		String query = "DELETE FROM USER WHERE ID = ? ";
		// An unknown id deletes zero rows and raises no error, so the call can repeat.
		t.update(query, new Object[] { userId });
	}
}
