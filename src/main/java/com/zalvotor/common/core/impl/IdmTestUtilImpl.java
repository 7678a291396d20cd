/*
 * Creates a fresh user in the identity service for a test and returns it. createIdmUser builds a
 * user whose random UUID-based username also serves as the email, with a fixed name, password and
 * one attribute, then posts it as JSON through idmHelperRestClient and reads the response body
 * back as a Keycloak UserRepresentation. A RestException or an unsuccessful response fails the
 * test.
 */
package com.zalvotor.common.core.impl;

import com.zalvotor.auth.core.beans.CustomUserRepresentation;
import com.zalvotor.common.core.IdmTestUtil;
import com.zalvotor.rest.client.exception.RestException;
import com.zalvotor.rest.client.transport.to.RestResponse;
import com.zalvotor.rest.client.util.OAuthRestClientUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.zalvotor.beans.util.JsonConverter;

import org.keycloak.representations.idm.UserRepresentation;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.testng.Assert;

@Component("idmTestUtil")
public class IdmTestUtilImpl implements IdmTestUtil {

	@Qualifier("idmHelperRestClient")
	@Autowired	
	private OAuthRestClientUtil idmHelperRestClient;
	public static final String APPLICATION_JSON = "application/json";

	@Override
	public UserRepresentation createIdmUser(){
		// A random UUID before the fixed domain keeps repeated calls from colliding on username.
		String idmUsername = UUID.randomUUID().toString() + "@testmail.example";
		RestResponse userDetailResponse = null;
		try {
			CustomUserRepresentation user = new CustomUserRepresentation();
			user.setUsername(idmUsername);
			user.setEmail(idmUsername);
			user.setEnabled(true);
			user.setFirstName("Sample");
			user.setLastName("User");
			user.setPassword("1234");
			// Attributes map each key to a list of values; here one key maps to a one-element
			// list.
			List<String> attributeValue = Arrays.asList("defaultValue");
			Map<String, List<String>> attributes = new HashMap<String,List<String>>();
			attributes.put("default",attributeValue);
			user.setAttributes(attributes);
			Map<String, String> headerMap = new HashMap<>();
			headerMap.put("Content-Type", APPLICATION_JSON);
			// Posts to the zalvotor realm's register endpoint; a thrown RestException fails the
			// test with the cause attached.
			userDetailResponse = idmHelperRestClient.sendPostRequest(JsonConverter.getJsonString(user),"admin/realms/zalvotor/users/register", headerMap, null);
		} catch (RestException e) {
			Assert.fail("Service failure cannot be acceptable",e);
		}
		if (userDetailResponse == null || !userDetailResponse.isSuccess()) {
			Assert.fail("Failed to create idm user");
		}	
		// Reached only on success, since Assert.fail throws in both failure paths above.
		return JsonConverter.getObjectFromJson(userDetailResponse.getResponse(), UserRepresentation.class);
	}


}
