package com.zalvotor.common.core.impl;
import com.zalvotor.beans.clockinout.ClockInOut;
import com.zalvotor.beans.employee.Employee;
import com.zalvotor.beans.merchant.Merchant;
import com.zalvotor.beans.reward.Reward;
import com.zalvotor.common.core.MerchantDaoTestUtil;
import com.zalvotor.common.core.OrderDaoTestUtil;
import java.util.Date;
import java.util.UUID;

import net.cake.shard.api.jdbc.CakeDaoSupport;
import org.joda.time.DateTimeUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * Test-data helper that inserts and removes rows for one merchant. Every statement goes through
 * getJdbcTemplate(merchantId), so rows are written to, and deleted from, the data source picked
 * for that merchant id.
 */
public class MerchantDaoTestUtilImpl extends CakeDaoSupport implements MerchantDaoTestUtil {
	
	@Autowired
	private OrderDaoTestUtil orderDaoTestUtil;

	@Autowired
	private PosDaoTestUtilImpl posDaoTestUtil;
	
	@Override
	public void removeResourcesByMerchantId(String merchantId)  {
		
		// get the template
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        
        
        // Parameter
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("merchantId", merchantId);
        // Removes every RESOURCES row of the merchant. Deleting when no rows match does nothing.
        String SQL = "DELETE FROM RESOURCES WHERE MERCHANT_ID=:merchantId ";
        
        namedParameterJdbcTemplate.update( SQL, parameters);
        return;
    }
	
	
	public void saveMerchantWithAddressDetails(Merchant merchant)  {
		// Add merchant, its id is read back afterwards.
		saveMerchant(merchant);
		String merchantId = merchant.getId();
		
		// Get the template for this merchant
		JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
		// Mark the merchant as having a queue consumer.
		jdbcTemplate.update("UPDATE MERCHANT SET QUEUE_CONSUMERS = 1 WHERE ID = ?", new Object[]{merchantId});
		// Create an address, using the merchant id as the first address line
		jdbcTemplate.update("INSERT INTO ADDRESS (ADDRESS_LINE1, CITY_NAME, STATE_CODE, ZIP_CODE, COUNTRY_CODE) VALUES (?, 'Los Angeles', 'CA', '90036', 'US')",
				new Object[]{merchantId});
		// queryForObject needs exactly one matching row, so the address line must be unique. A
		// second call for the same merchant, without first removing the earlier ADDRESS row, makes
		// this lookup fail.
		int addressId = jdbcTemplate.queryForObject("SELECT ID FROM ADDRESS WHERE ADDRESS_LINE1 = ?", new Object[]{merchantId}, Integer.class);
		// Create an address for this merchant
		jdbcTemplate.update("INSERT INTO MERCHANT_ADDRESS (MERCHANT_ID, ADDRESS_ID, ADDRESS_TYPE) VALUES ( ?, ?, 'BUSINESS')",
				new Object[]{merchantId, addressId});
		
		return;
	}
	
	@Override
	public void saveClockInOut(String merchantId , ClockInOut clockInOut){
		JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
		String SQL = "INSERT INTO  `CLOCKINOUT` ("
				+ "`ID` ,`PERSON` ,`MERCHANT_ID` ,`TYPE` ,`OT_MINUTES` ,`STANDARD_SHIFT_MINUTES` ,`TOTAL_MINUTES` ,`STANDARD_HOURLY_RATE` ,`OT_HOURLY_RATE` ,"
				+ "`UNPAID_MINUTES` ,`IS_AUTO_CLOCKIN` ,`IS_AUTO_CLOCKOUT` ,`CLOCKIN_TS` ,`CLOCKOUT_TS` ,`EMPLOYEE_SHIFT_ID`"
				+ ") VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?)";
		// Values are positional and must keep the order of the 15 columns above. getType().name()
		// fails when the type is null.
		jdbcTemplate.update(SQL, new Object[]{
				clockInOut.getId(),clockInOut.getEmployeeId(),clockInOut.getMerchantId(),clockInOut.getType().name(),clockInOut.getOtMinutes(),
				clockInOut.getStandardShiftMinutes(),clockInOut.getTotalMinutes(),clockInOut.getStandardHourlyRate(),clockInOut.getOtHourlyRate(),
				clockInOut.getUnpaidMinutes(),clockInOut.getAutoIn(),clockInOut.getAutoOut(),clockInOut.getInTime(),clockInOut.getOutTime(),clockInOut.getShiftId()});
	}
	
	@Override
	public void updateConfiguration(String values , String name){
		// Configuration changes are handled by the POS helper. This class only forwards the call.
		posDaoTestUtil.updateConfiguration(values, name);
	}
	@Override
	public void insertPartnerCredential(String partnerCredential) {
		posDaoTestUtil.insertPartnerCredential(partnerCredential);
		
	}
	
	@Override
	public void removeEmployeeShift(String merchantId ) {
		String SQL = "DELETE FROM EMPLOYEE_SHIFT WHERE MERCHANT_ID = ?";
		getJdbcTemplate(merchantId).update(SQL, new Object[] { merchantId} );
	}
	
	@Override
	public void removeTipSharingByMerchantId(String merchantId) {
		String SQL = "DELETE FROM   TIPS_SHARING " +
		   "WHERE  MERCHANT_ID = ?";
		getJdbcTemplate(merchantId).update(SQL, new Object[] { merchantId} );
	}
	
	@Override
	public void removeMerchantCardTransactionsByMerchantId(String merchantId) {
		String SQL = "DELETE FROM   MERCHANT_CARD_TRANSACTION " +
					 "WHERE  MERCHANT_ID = ?";
		getJdbcTemplate(merchantId).update(SQL, new Object[] { merchantId} );
	}
	
	/**
	 * Inserts a root category with id 'CatId' for the merchant with the passed in id
	 * @param merchantId
	 * @throws DataAccessException
	 */
	@Override
	public void insertCategories(String merchantId) {
		logger.debug("entered insertCategories: ( " + merchantId + " )");
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
		
		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", merchantId);
		// A null parent marks this as the root category. Products inserted by insertProductData
		// point at the fixed id 'CatId'.
		paras.addValue("parentId", null);
		paras.addValue("catId", "CatId");
		
		//create root category
		namedParameterJdbcTemplate.update("INSERT INTO CATEGORIES (ID," +
				"    NAME, PARENTID, MERCHANT_ID) VALUES (:catId, 'Name', :parentId, :merchantId)",paras);
	
		logger.debug("Inserted root category for merchant with id: (" +  merchantId + " )" );
	}
	
	/**
	 * Inserts a product for the passed in merchantId, Also inserts the following:
	 *     insert a tax category
	 *     insert a customer tax category
	 *     insert a tax
	 *     insert into PRODUCTS_CAT for the product.
	 *     
	 * The product refers to category 'CatId', see {@link #insertCategories(String)}
	 * @param merchantId
	 * @throws DataAccessException
	 */
	@Override
	public void insertProductData(String merchantId) {
		logger.debug("entered insertProductData: ( " + merchantId + " )");
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource paras = new MapSqlParameterSource();
		// Fixed ids ('ProdId', 'CatId', 'TaxId') are reused on every call for the same merchant.
		// Remove the earlier rows before inserting again.
		paras.addValue("id", "ProdId");
		paras.addValue("merchantId", merchantId);
		paras.addValue("isCom", false);
		paras.addValue("catId", "CatId");
		paras.addValue("catIdToGo", "CatId");
		
		// Insert the tax category and customer tax category first. The tax row below refers to
		// them as 'TaxId' and 'order-test-1', and the product refers to 'TaxId'.
		namedParameterJdbcTemplate.update("INSERT INTO TAXCATEGORIES (ID, NAME, MERCHANT_ID)" +
				" VALUES ('TaxId', 'TaxType', :merchantId)", paras);
		namedParameterJdbcTemplate.update("insert into TAXCUSTCATEGORIES (ID, NAME, MERCHANT_ID) values ('order-test-1', 'Cus Tag Category', :merchantId)", paras);
		namedParameterJdbcTemplate.update("insert into TAXES (ID, NAME, VALIDFROM, CATEGORY, CUSTCATEGORY, PARENTID, RATE, RATECASCADE, RATEORDER, MERCHANT_ID, TAX_QUALIFIER) values ('TaxId', '20% VAT', '2012-11-14 11:25:05', 'TaxId', 'order-test-1', null, 0.2, false, null, :merchantId, :taxQualifier)", paras);
		namedParameterJdbcTemplate.update("INSERT INTO PRODUCTS (ID, REFERENCE, CODE, CODETYPE, NAME, PRICEBUY, PRICESELL, " +
				"CATEGORY, OLO_CATEGORY, MOBILE_CATEGORY, TAXCAT, ATTRIBUTESET_ID, STOCKCOST, STOCKVOLUME, IMAGE, BUTTON_COLOR, " +
				"ISCOM, ISSCALE, ATTRIBUTES, KITCHEN_NAME, RECEIPT_NAME, OLO_NAME, MERCHANT_ID, ISOLO, PRINTER, SECONDARY_PRINTER, " +
				"SPECIAL_TYPE, IS_CUSTOM_ATTRIBUTESET, DELETED, TAXCAT_TOGO) values (:id, '', '', '', " +
				"'Nasi Gorang', 2.0, 5.0, :catId, '','', 'TaxId', null, 34.0, 44.0, null, '', :isCom, null, null, " +
				"'Kitchen One', 'Nasi gorang receipt', 'Nasi Gorang Online', :merchantId, true, '', '', null, false, false, 'TaxId')",  paras);
		
		// Links the product inserted above, ':id' = 'ProdId', to this merchant.
		namedParameterJdbcTemplate.update("INSERT INTO PRODUCTS_CAT (PRODUCT, MERCHANT_ID)" +
				" VALUES (:id, :merchantId)",  paras);

		logger.debug("Inserted product for merchant with id: ( " + merchantId + " )");
	}

	@Override
	public void insertEmployee(Employee employee){
		
		// The employee's own merchant id picks the template, so it must be set before this call.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(employee.getMerchantId()).getDataSource());
		
		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", employee.getMerchantId());
		paras.addValue("pin", employee.getPin());
		paras.addValue("isActive", employee.getActive());
		paras.addValue("empId", employee.getId());
		paras.addValue("roleId", employee.getRoleId());
		paras.addValue("username", employee.getUserName());
		paras.addValue("password", employee.getPassword());
		paras.addValue("pwAes", employee.getPasswordAes());
		paras.addValue("saltAes", employee.getSaltAes());
		paras.addValue("employeePin", employee.getEmployeePin());
		
		// IS_MIGRATED_TO_AES is always stored as 1, so the row always counts as migrated, whatever
		// AES values are passed.
		namedParameterJdbcTemplate.update("INSERT INTO `PEOPLE` (`ID`, `REPORT_EMAIL`, `NAME`, `APPPASSWORD`, `PASSWORD_AES`, "
				+ "`SALT_AES`, `IS_MIGRATED_TO_AES`, `IS_ACTIVE`, `MERCHANT_ID`, `PIN`, `ROLE`, `EMPLOYEE_PIN`) "
				+ "VALUES (:empId, 'report-admin@mail.example',"
						+ " :username, :password, :pwAes, "
						+ ":saltAes, 1, :isActive, :merchantId, :pin, :roleId, :employeePin)", paras);
		}
	
	@Override
	public void insertRole(String roleId,String merchantId,String permissions){
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
	
		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", merchantId);
		paras.addValue("permissions",permissions);
		paras.addValue("id",roleId);
		paras.addValue("name","Test");
		
		namedParameterJdbcTemplate.update("INSERT INTO ROLES (ID,NAME,MERCHANT_ID)"
				+ " VALUES(:id,:name,:merchantId)",paras);
	}
	
	@Override
	public void removeEmployees(String merchantId){
		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("id",merchantId);
		
		// CLOCKINOUT and the next two tables are cleared before PEOPLE, so no remaining row still
		// names a person that has been removed. Keep PEOPLE last.
		getJdbcTemplate(merchantId).update("DELETE FROM `CLOCKINOUT` WHERE `MERCHANT_ID`= ?", new Object[] {merchantId} );
		getJdbcTemplate(merchantId).update("DELETE FROM `EMPLOYEE_SHIFT` WHERE `MERCHANT_ID`= ?", new Object[] {merchantId} );
		getJdbcTemplate(merchantId).update("DELETE FROM `PAYMENT_TYPE_HISTORY` WHERE `MERCHANT_ID`= ?", new Object[] {merchantId} );
		getJdbcTemplate(merchantId).update("DELETE FROM `PEOPLE` WHERE `MERCHANT_ID`= ?", new Object[] {merchantId} );
		
	}
	
	@Override
	public void removeTicketsnumDetails(String merchantId){
        // get the template
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        MapSqlParameterSource paras = new MapSqlParameterSource();
        paras.addValue("merchantId", merchantId);
        // Clears the merchant's ticket numbers. When there are none, this does nothing.
        namedParameterJdbcTemplate.update("DELETE FROM TICKETSNUM WHERE MERCHANT_ID = :merchantId", paras);
	}
	
	@Override
	public void deleteByMerchantId(String merchantId) {		
		// get the template
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        // Parameters
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("merchantId", merchantId);
        // Delete
        namedParameterJdbcTemplate.update("DELETE FROM `PAYMENT_THIRD_PARTIES` WHERE `MERCHANT_ID`=:merchantId", parameters);
	}
	
	@Override
	public void removePOSChangeSetByMerchantId(String merchantId) {		
		// get the template
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        // Parameters
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("merchantId", merchantId);
        // Delete
        namedParameterJdbcTemplate.update("DELETE FROM `POS_CHANGESET` WHERE MERCHANT_ID=:merchantId", parameters);
	}
	
	@Override
	public void removeMerchantSecureDetailsByMerchantId(String merchantId) {		
		// get the template
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        // Parameters
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("merchantId", merchantId);
        // Delete
        namedParameterJdbcTemplate.update("DELETE FROM `MERCHANT_SECURE_DETAILS` WHERE MERCHANT_ID=:merchantId", parameters);
	}
	
	@Override
	public void removeReceipts(String merchantId) {	
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        
        // Parameter
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("merchantId", merchantId);
        
        
        String SQL = "DELETE FROM RECEIPT_XML WHERE MERCHANT_ID = :merchantId";
        
        namedParameterJdbcTemplate.update(SQL , parameters);
        return;
	}
	
	@Override
	public void removeEReceipts(String merchantId) {	
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        
        // Parameter
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("merchantId", merchantId);
        
        
        String SQL = "DELETE FROM E_RECEIPT WHERE MERCHANT_ID = :merchantId";
        
        namedParameterJdbcTemplate.update(SQL , parameters);
        return;
	}
	
	
	
	@Override
	public String updateOrderAsInStore(String id,String orderNumber) {
		return orderDaoTestUtil.updateOrderAsInStore(id, orderNumber);
	}
	
	@Override
	public void insertUserCheckinAndInProgressRewardCalls(String merchantId,String customerId,String clientApp) {
		// The delegate's rows are written first. The reward call below is added on top of them
		// through this merchant's template.
		orderDaoTestUtil.insertUserCheckinAndInProgressRewardCalls(merchantId, customerId, clientApp);
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
		String INSERT_REWARD_CALLS_TABLE = "INSERT INTO REWARD_CALL (ID, REWARD_ID, REQUEST_TYPE, STATUS, CUSTOMER_ID, CREATED_DATE, MERCHANT_ID) " +
				"VALUES (?, ?, 'stamp', 'IN_PROGRESS', ?, CURDATE(), ?)";
		// The merchant id fills both ID and REWARD_ID. That gives one such row per merchant, and a
		// second call for the same merchant reuses the same ID. CURDATE() stores the date only,
		// with no time of day.
		jdbcTemplate.update(INSERT_REWARD_CALLS_TABLE, new Object[]{merchantId, merchantId, customerId, merchantId});
	}
	
	/**
	 * Saves the a key-value pair as merchant setting
	 * @param merchantId
	 * @param key
	 * @param value
	 * @throws DataAccessException
	 */
	@Override
	public void saveMerchantSettings(String merchantId, String key, String value){
		 // A fresh random id is used each time, so every call inserts a new row. It never updates
		 // an existing setting with the same key.
		 String id = UUID.randomUUID().toString();
		 
		 NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
				
		 MapSqlParameterSource parameters = new MapSqlParameterSource();
		 parameters.addValue("id", id);
		 parameters.addValue("merchantId", merchantId);
		 parameters.addValue("key", key);
		 parameters.addValue("value", value);
		 // The two timestamps come from separate clock reads and can differ by a millisecond. When
		 // Joda's clock is fixed in a test, both take the fixed value.
		 parameters.addValue("createdTime", DateTimeUtils.currentTimeMillis());
		 parameters.addValue("updatedTime", DateTimeUtils.currentTimeMillis());
		 String SQL = "INSERT INTO MERCHANT_SETTINGS (ID, MERCHANT_ID, NAME, VALUE, CREATED_TIME_TS, UPDATED_TIME_TS) VALUES(:id, :merchantId, :key, :value, :createdTime,:updatedTime)";
		 namedParameterJdbcTemplate.update( SQL, parameters );   
	}

	@Override
	public void insertPaypalCustomerInfo(String merchantId, String customerId, String tabId){
		orderDaoTestUtil.insertPaypalCustomerInfo(merchantId, customerId, tabId);
	}
	
	@Override
	public void insertMerchantRewardProgram(Reward reward) {
		
		JdbcTemplate jdbcTemplate = getJdbcTemplate(reward.getMerchantId());
		
		String INSERT_REWARD =  
				"INSERT INTO REWARD ("+
						"   ID," +
						"             NAME,"+
						"   DESCRIPTION,"+
						"    TERMS," +
						"          MAX_STAMP_COUNT,"+
						"            MERCHANT_ID,"+
						"    STATUS,"+
						" CREATED_DATE_TS,"+
						"   CREATED_BY,"+
						"     MAX_REWARDS)" +
						" VALUES "+
						"(?,?,?,?,?,"+
						" ?,?,?,?,?" +
						")" ;
				
 

		// Values are positional and must match the ten columns above. CREATED_DATE_TS is epoch
		// milliseconds from new Date(), not from DateTimeUtils, so a fixed Joda clock does not
		// affect it.
		jdbcTemplate.update(INSERT_REWARD, new Object[]{reward.getRewardId(), reward.getName(), reward.getDescription(), reward.getTerms(),reward.getMaxStampCount()
				,reward.getMerchantId(),reward.getStatus().value(),new Date().getTime(),reward.getCreatedBy(),reward.getMaxRewards()});
  
	}
	@Override
	public void removeMerchantRewardProgram(String merchantId) {
		String SQL = "DELETE FROM    REWARD "+
				   "WHERE  MERCHANT_ID = ? ";
		// Removes only the program rows. Customer rewards, stamps and maps are cleared by their
		// own methods below.
		getJdbcTemplate(merchantId).update(SQL, new Object[] {merchantId});
	}
	
	@Override
	public void removeCustomerRewards(String merchantId) {
		
		String SQL = "DELETE FROM    CUSTOMER_REWARD "+
				   "WHERE  MERCHANT_ID = ? ";
		getJdbcTemplate(merchantId).update(SQL, new Object[] {merchantId});
	}
	
	@Override
	public void removeCustomerStamps(String merchantId) {
		String SQL = "DELETE FROM    CUSTOMER_STAMP "+
				   "WHERE  MERCHANT_ID = ? ";
		getJdbcTemplate(merchantId).update(SQL, new Object[] {merchantId});

	}
	
	@Override
	public void removeCustomerRewardMap(String merchantId) {
		String SQL = "DELETE FROM    CUSTOMER_REWARD_MAP "+
				   "WHERE  MERCHANT_ID = ? ";
		getJdbcTemplate(merchantId).update(SQL, new Object[] {merchantId});

	}
	
	@Override
	public void updateReceiptReference(String merchantId,String receiptReference,String receiptId) {
		// The merchant id only selects the template. The update itself matches on the receipt id
		// alone.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("reference", receiptReference);
		parameters.addValue("receiptId", receiptId);
        String SQL = "UPDATE `RECEIPTS` SET `RECEIPT_REFERENCE` =:reference WHERE `ID`=:receiptId";
        namedParameterJdbcTemplate.update(SQL , parameters);
        return;
	}
	
	@Override
	public void deleteDeliveryZone(String merchantId){
		logger.debug("entered deleteDeliveryZone: ( " + merchantId + " )");
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", merchantId);
		
		// Deletes all delivery zones of the merchant in one statement.
		namedParameterJdbcTemplate.update("DELETE FROM DELIVERY_ZONE WHERE MERCHANT_ID = :merchantId", paras);

		logger.debug("Removed DeliveryZone merchant with id: ( " + merchantId + " )");
	}
	

}
