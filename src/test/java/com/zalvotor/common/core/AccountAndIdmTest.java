/*
 * Drives the account and identity helpers from the shared Spring context. One test creates an
 * account and reads it back through the operator REST client, one creates an identity user, and
 * one expects a refused REST call to end as an AssertionError. A random merchant id per run keeps
 * reruns apart.
 */
package com.zalvotor.common.core;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNotNull;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;

import com.zalvotor.beans.util.JsonConverter;
import com.zalvotor.rest.client.util.OAuthRestClientUtil;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.keycloak.representations.idm.UserRepresentation;
import org.testng.annotations.Test;

/**
 * The account and identity jobs, against the two stand-ins in stubs/ that .ci/run starts.
 */
public class AccountAndIdmTest {

	/**
	 * Reads DaoTestSupport's static context without extending it; the first use of the field
	 * initialises that class and builds the context once.
	 */
	private final AccountTestUtil accountTestUtil = DaoTestSupport.CONTEXT.getBean(AccountTestUtil.class);
	private final IdmTestUtil idmTestUtil = DaoTestSupport.CONTEXT.getBean(IdmTestUtil.class);

	@Test
	@SuppressWarnings("unchecked")
	public void createsAccountWithProperties() throws Exception {
		String merchantId = UUID.randomUUID().toString();
		accountTestUtil.createAccountWithProperties(merchantId);
		OAuthRestClientUtil operator = DaoTestSupport.CONTEXT.getBean("coreOperatorRestClient", OAuthRestClientUtil.class);
		// The reply is a JSON array parsed into raw maps, which is why the casts below are
		// unchecked.
		List<Map<String, Object>> accounts = JsonConverter.getObjectFromJson(
				operator.sendGetRequest("service/accounts", Map.of("productId", merchantId)).getResponse(), List.class);
		assertEquals(accounts.size(), 1);
		Map<String, Object> properties = (Map<String, Object>) accounts.get(0).get("properties");
		List<Map<String, String>> list = (List<Map<String, String>>) properties.get("properties");
		// Expects the merchant id property first, then a location id whose value has exactly five
		// characters.
		assertEquals(list.get(0).get("key"), "LPG_MERCHANT_ID");
		assertEquals(list.get(1).get("key"), "LPG_LOCATION_ID");
		assertEquals(list.get(1).get("value").length(), 5);
	}

	@Test
	public void createsIdmUser() {
		UserRepresentation user = idmTestUtil.createIdmUser();
		assertNotNull(user.getId());
		assertTrue(user.getUsername().endsWith("@testmail.example"));
		assertEquals(user.getEmail(), user.getUsername());
	}

	@Test
	public void refusedCallFailsTheTest() {
		assertThrows(AssertionError.class, () -> accountTestUtil.addAccountProperties("no-such-account"));
	}
}
