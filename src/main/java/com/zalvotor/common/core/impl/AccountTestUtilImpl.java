/*
 * Sets up an operator-side account for a test merchant through REST calls to the core operator
 * service. createAccountWithProperties first fetches a fresh account id, posts an InitialAccount
 * that links a POS product to the merchant id, then adds two payment properties to that same
 * account. Every call goes through the injected coreOperatorRestClient, and a caught exception or
 * a non-success response fails the test through TestNG Assert.fail, so a caller either gets a
 * finished account or a failed test.
 */
package com.zalvotor.common.core.impl;

import com.zalvotor.admin.beans.payment.PaymentPropertyEnum;
import com.zalvotor.beans.util.JsonConverter;
import com.zalvotor.common.core.AccountTestUtil;
import com.zalvotor.rest.client.exception.RestException;
import com.zalvotor.rest.client.transport.to.RestResponse;
import com.zalvotor.rest.client.util.OAuthRestClientUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cake.operator.beans.account.AccountProperties;
import net.cake.operator.beans.account.AccountProperty;
import net.cake.operator.beans.account.InitialAccount;
import net.cake.operator.beans.common.ZalvotorProductEnum;
import net.cake.operator.beans.product.AccountProduct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.testng.Assert;

@Component("accountTestUtil")
public class AccountTestUtilImpl implements AccountTestUtil {
	
	/**
	 * The qualifier picks the client bean named coreOperatorRestClient; the paths below carry no
	 * host, so they are resolved by that client.
	 */
	@Qualifier("coreOperatorRestClient")
	@Autowired
	private OAuthRestClientUtil coreOperatorRestClient;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(AccountTestUtilImpl.class);

	public static final String APPLICATION_JSON = "application/json";
	public static final String HEADER_CONTENT_TYPE = "Content-Type";
	private static final String CREATE_ACCOUNT	= "service/accounts";
	private static final String GET_ACCOUNT_ID	= "service/id/types/MASTER_ID";
	/**
	 * The {0} placeholder is filled with the account id by MessageFormat in addAccountProperties.
	 */
	private static final String ADD_ACCOUNT_PROPERTIES = "service/accounts/{0}/properties";
	
	@Override
	public void createAccountWithProperties(String merchantId){
		
		// The id comes from the service before anything is posted, and the same value is reused
		// for the properties call at the end.
		String accountId = getAccountId();
		InitialAccount initialAccount = new InitialAccount();
		// Every field except the account id and the product's merchant id is a fixed literal, so
		// accounts created here differ only in those two.
		initialAccount.setCrmId("0");
		initialAccount.setAccountId(accountId);
		initialAccount.setAccountName("test account");
		initialAccount.setTimezone("America/Los_Angeles");
		initialAccount.setCurrencyCode("USD");
		AccountProduct accountProduct = new AccountProduct();
		accountProduct.setProduct(ZalvotorProductEnum.POS);
		accountProduct.setProductId(merchantId);
		initialAccount.setAccountProduct(accountProduct);
		
		Map<String, String> headers = new HashMap<String, String>();
		headers.put(HEADER_CONTENT_TYPE, APPLICATION_JSON);
		String requestBody = JsonConverter.getJsonString(initialAccount);
		// isInternal=true goes on the create call only; the properties call sends no such query
		// parameter.
		String url = CREATE_ACCOUNT +"?isInternal=true";
		RestResponse restResponse = null;
		try {
			restResponse = coreOperatorRestClient.sendPostRequest(requestBody, url, headers, null);
		} catch (RestException ex) {
			// Assert.fail throws an AssertionError, so after a caught RestException the method
			// does not go on to the check below.
			Assert.fail("Account creation failed for merchant [{" +merchantId + "}]");
		}
		
		// Covers both a null response and one that came back but reported failure.
		if(restResponse == null  ||  !restResponse.isSuccess())
		{
			Assert.fail("Account creation failed for merchant [{" +merchantId + "}]");
		}
		// Reached only after a successful create, because each failed check above throws.
		addAccountProperties(accountId);
	}
	
	@Override
	public String getAccountId(){
		RestResponse restResponse = null;
	
		try {
			// This catch takes any Exception, wider than the RestException caught by the two POST
			// methods.
			restResponse = coreOperatorRestClient.sendGetRequest(GET_ACCOUNT_ID, null);
		} catch (Exception ex) {
			Assert.fail("Account Id fetching failed");
		}
		
		if(restResponse == null  ||  !restResponse.isSuccess())
		{
			Assert.fail("Account Id fetching failed");
		}
		// The response body is parsed from JSON into a String, which becomes the new account id.
		return JsonConverter.getObjectFromJson(restResponse.getResponse(), String.class);
	}
	
	@Override
	public void addAccountProperties(String accountId){
		
		AccountProperties accountProperties = new AccountProperties();
		accountProperties.setAccountId(accountId);
		List<AccountProperty> accountPropertyList = new ArrayList<>();
		AccountProperty propertyLpgMerchantId = new AccountProperty();
		propertyLpgMerchantId.setKey(PaymentPropertyEnum.LPG_MERCHANT_ID.value());
		// Math.random() gives a double such as 0.8341276; its text from index 2 up to 7 is the
		// five digits 83412.
		propertyLpgMerchantId.setValue(String.valueOf(Math.random()).substring(2, 7));
		AccountProperty propertyLpgLocationId = new AccountProperty();
		propertyLpgLocationId.setKey(PaymentPropertyEnum.LPG_LOCATION_ID.value());
		// The same derivation gives an independent five-digit value for the location id.
		propertyLpgLocationId.setValue(String.valueOf(Math.random()).substring(2, 7));
		accountPropertyList.add(propertyLpgMerchantId);
		accountPropertyList.add(propertyLpgLocationId);
		accountProperties.setProperties(accountPropertyList);
		
		Map<String, String> headers = new HashMap<String, String>();
		headers.put(HEADER_CONTENT_TYPE, APPLICATION_JSON);
		String requestBody = JsonConverter.getJsonString(accountProperties);
		// For account id A1 this gives service/accounts/A1/properties.
		String url = MessageFormat.format(ADD_ACCOUNT_PROPERTIES, accountId);
		RestResponse restResponse = null;
		try {
			restResponse = coreOperatorRestClient.sendPostRequest(requestBody, url, headers, null);
		} catch (RestException ex) {
			Assert.fail("Error in adding account properties for account [" +accountId + "]");
		}
		
		if(restResponse == null  ||  !restResponse.isSuccess())
		{
			Assert.fail("Error in adding account properties for account [" +accountId + "]");
		}
	}
	
}
