package com.zalvotor.common.core.impl;
import com.zalvotor.beans.common.Address;
import com.zalvotor.beans.common.Phone;
import com.zalvotor.beans.merchant.Merchant;
import com.zalvotor.beans.paypal.Coupon;
import com.zalvotor.common.core.MerchantDaoTestUtil;
import com.zalvotor.common.core.to.MerchantTestTO;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.cake.shard.api.jdbc.CakeDaoSupport;
import net.cake.shard.bean.Shard;
import net.cake.shard.core.RedisService;
import net.cake.shard.core.common.JsonConverter;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

import redis.clients.jedis.Jedis;

/**
 * Test helper that writes merchant fixture rows straight into the database, resolving each
 * JdbcTemplate from the merchant id. Merchant-to-shard entries for these ids are written to Redis
 * here too.
 */
public class MerchantDaoTestUtilImpl extends CakeDaoSupport implements MerchantDaoTestUtil {

    @Autowired
    protected RedisService redisService;

    private static final Logger LOGGER = Logger.getLogger(MerchantDaoTestUtilImpl.class);

    /*
     * Update merchant status to disabled( non active ).
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#updateMerchantStatus(java.lang.String)
     */
    public void updateMerchantStatus(String merchantId) {
    	JdbcTemplate jdbcTemplate = this.getJdbcTemplate( merchantId );
    	// Matches by id only; an unknown id updates no rows and raises no error.
    	jdbcTemplate.update("UPDATE MERCHANT SET IS_ACTIVE = 0 WHERE ID = ?", new Object[] {merchantId} );
    }

    /*
     * update merchant slug.
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#setSlugForTheMerchant(java.lang.String, java.lang.String)
     */
    @Override
    public void setSlugForTheMerchant(String merchantId, String slug) {
        JdbcTemplate jdbcTemplate = this.getJdbcTemplate( merchantId );
        // Matches by id only; an unknown id updates no rows and raises no error.
        jdbcTemplate.update("UPDATE MERCHANT SET SLUG = ? WHERE ID = ?", new Object[] {slug, merchantId } );
    }

    /*
     * insert categories, attributeset, etc for merchanta.
     * @param merchantId 
     */
    private void insertBasicsForMerchant(String merchantId) {
        JdbcTemplate jdbcTemplate = this.getJdbcTemplate( merchantId );
		    // Rows use fixed literal ids, and later inserts refer to them: the product points at
		    // 'CATEGORIES', 'TAXCATEGORIES' and 'ATTRIBUTESET', so those three inserts must come
		    // first.
		    jdbcTemplate.update("INSERT INTO CATEGORIES VALUES('CATEGORIES','Italian',1,NULL,NULL,'#000000',?,'Pizzas, Pastas, etc.',1,NULL,NULL,NULL,1,1,1,3,NULL,NULL,NULL,NULL,NULL,NULL);", new Object[] { merchantId } );
        jdbcTemplate.update("INSERT INTO ATTRIBUTESET (ID, NAME, MERCHANT_ID) VALUES ('ATTRIBUTESET', 'Custom attribute set for product', ?);", new Object[] { merchantId } );
        jdbcTemplate.update("INSERT INTO TAXCATEGORIES (ID, NAME, MERCHANT_ID) VALUES ('TAXCATEGORIES','Taxes for merchant', ?);", new Object[] { merchantId } );
        jdbcTemplate.update("INSERT INTO PRODUCTS (ID, REFERENCE, CODE, CODETYPE, NAME, PRICEBUY, PRICESELL, CATEGORY, OLO_CATEGORY, MOBILE_CATEGORY, TAXCAT, ATTRIBUTESET_ID, IS_CUSTOM_ATTRIBUTESET, STOCKCOST, STOCKVOLUME, MERCHANT_ID) VALUES ('PRODUCTS', 'Ref', 'Code', 'CodeType', 'FOUR CHEESE Pizza', 1000, 1500, 'CATEGORIES', 'CATEGORIES', 'CATEGORIES', 'TAXCATEGORIES', 'ATTRIBUTESET', 1, 200, 50, ?);", new Object[] { merchantId });

        /*ALL TIMES:*/
        jdbcTemplate.update("INSERT INTO MENUSESSIONS (ID, NAME, MERCHANT_ID, LINENO) VALUES ('MENUSESSIONS', 'All time pizza menu', ?, 11);", new Object[] { merchantId });
        // Today's slot runs from 08:00:00 to 23:59:59; MySQL DAYOFWEEK gives 1 for Sunday through
        // 7 for Saturday.
        jdbcTemplate.update("INSERT INTO MENUSESSIONSLOTS (ID, MENUSESSIONS_ID, DAYOFWEEK, MERCHANT_DAYOFWEEK, FROMTIME, TOTIME, AVAILABLE, MERCHANT_ID, SEQUENCE, IS_ACTIVE) VALUES ('MENUSESSIONSLOTS', 'MENUSESSIONS', DAYOFWEEK(CURDATE()), DAYOFWEEK(CURDATE()), (TIME('08:00:00')), (TIME('23:59:59')), 1, ?, 0, 1);", new Object[] { merchantId });
        // This slot covers 00:00:00 to 07:59:59 of the next day number while MERCHANT_DAYOFWEEK
        // stays today. On a Saturday (7) the stored DAYOFWEEK is 8, because nothing wraps it back
        // to 1.
        jdbcTemplate.update("INSERT INTO MENUSESSIONSLOTS (ID, MENUSESSIONS_ID, DAYOFWEEK, MERCHANT_DAYOFWEEK, FROMTIME, TOTIME, AVAILABLE, MERCHANT_ID, SEQUENCE, IS_ACTIVE) VALUES ('MENUSESSIONSLOTS', 'MENUSESSIONS', DAYOFWEEK(CURDATE())+1, DAYOFWEEK(CURDATE()), (TIME('00:00:00')), (TIME('07:59:59')), 1, ?, 1, 1);", new Object[] { merchantId });
        //Adding merchant pizza to that menu.
        jdbcTemplate.update("INSERT INTO PRODUCTS_MENUSESSIONSLOTS VALUES ('PRODUCTS','MENUSESSIONSLOTS',?);", new Object[] { merchantId });

        //Add product to products_cat table.
        jdbcTemplate.update("INSERT INTO PRODUCTS_CAT (PRODUCT, CATORDER, MERCHANT_ID, ISOLO, ISPOS) VALUES ('PRODUCTS', null, ?, 1, 1);",new Object[] { merchantId });

        // The tax is valid from five days before today. VALIDFROM_TS is that same date in epoch
        // milliseconds: UNIX_TIMESTAMP returns seconds, so it is multiplied by 1000. The rate 0.1
        // is 10%.
        jdbcTemplate.update("INSERT INTO ZALVOTOR.TAXES (ID, NAME, VALIDFROM, CATEGORY, CUSTCATEGORY, RATE, RATECASCADE, RATEORDER, MERCHANT_ID, VALIDFROM_TS) VALUES ('TAX', 'Tax Standard', DATE_ADD(CURDATE(), INTERVAL '-5' DAY), 'TAXCATEGORIES', NULL, 0.1, 0, 1, ?, (UNIX_TIMESTAMP(DATE_ADD(CURDATE(), INTERVAL '-5' DAY))* 1000));",
            new Object[]{merchantId});
    }

    /*
     * insert specific merchant to DB.
     * @param merchant 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#saveMerchant(com.zalvotor.common.core.to.MerchantTestTO)
     */
    public void saveMerchant( MerchantTestTO merchant ) {
        String merchantId = merchant.getId();
        // The shard entry is written under the lowercased id before any JdbcTemplate is looked up
        // for this merchant.
        addMerchantInfoToShard(merchantId.toLowerCase());
        LOGGER.debug("Entered saveMerchant( " + merchant + ")");
        // Built on the DataSource of the merchant's JdbcTemplate so the named-parameter insert
        // goes to the same database.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );

        MapSqlParameterSource parameters = getParamsForMerchantCreation( merchant );

        // The Facebook, Yelp, Twitter and CRM columns get fixed literal strings rather than values
        // from the merchant.
        namedParameterJdbcTemplate.update("INSERT INTO MERCHANT (ID, MERCHANT_NAME, IS_ACTIVE, PIN, MERCHANT_TYPE, MERCHANT_STATUS," +
                " IS_DAYLIGHT_SAVING, IS_TAKE_OUT_AVAILABLE, IS_DELIVERY_AVAILABLE, IS_DINE_IN_AVAILABLE,IS_DATA_COMPLETE,LAT,LNG," +
                "TIME_ZONE,SHOW_IN_DIRECTORY,SHOW_IN_IPHONE,PAYPAL_LOCATION_ID, BASE_IMG_URL, BG_IMG_ADDR, FACEBOOK_ADDRESS, YELP_ADDRESS," +
                " TWITTER_ADDRESS, CRM_ID)" +
                "VALUES (:id,:merchantName,:isActive,:pin, :merchantType,:merchantStatus,:isDaylightSaving,:isTakeOutAvailable," +
                ":isDeliveryAvailable,:isDineInAvailable,:isDataComplete,:lat,:lng,:timeZone,:showInDirectory,:showInIPhone," +
                ":paypalLocationId, :baseImgUrl, :bgImgAddr, 'fb_address_is_here', 'yelp_address_is_here', 'twitter_address_is_here', 'crm_id')", parameters);

        // A null online-ordering flag counts as enabled; only an explicit false stores "false".
        boolean isOnlineOrderEnabled = merchant.isIsOnlineOrderAvailable() != null ? merchant.isIsOnlineOrderAvailable() : true;

        saveMerchantSettings( merchantId, "ONLINE.ORDERING.ENABLED", Boolean.toString( isOnlineOrderEnabled ) );

        LOGGER.debug("saved merchant object with id:( " + merchantId + ")");

    }

    /*
     * add merchant info to shards
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#addMerchantInfoToShard(java.lang.String)
     */
    public String addMerchantInfoToShard(String merchantId) {
        // Picks one loaded shard at random. An empty shard set makes nextInt(0) throw
        // IllegalArgumentException.
        List<String> shardIdList = new ArrayList<String>(getDataSourceFactory().getLoadedShardIdSet());
        int item = new Random().nextInt(shardIdList.size());
        String shardId = shardIdList.get(item);
        Jedis jedis = redisService.getResource();
        Shard shard = new Shard();
        shard.setShardId(shardId);
        // Redis SET overwrites any existing entry, so calling this again can move the merchant id
        // to a different shard.
        jedis.set(merchantId, JsonConverter.getJsonString(shard));
        jedis.close();
        return shardId;
    }

    /*
     * insert coupon for merchant
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#insertCoupons(java.lang.String, com.zalvotor.beans.paypal.Coupon)
     */
    public void insertCoupons(String merchantId, Coupon coupon) {
        JdbcTemplate jdbcTemplate = this.getJdbcTemplate(merchantId);
        // START_TIME and END_TIME both get the current time. AMOUNT, MAX_AMOUNT and MAX_LIMIT all
        // take getMaxAmount(), and LIMIT_PER_USER is fixed at 1. A null status throws
        // NullPointerException.
        jdbcTemplate.update("INSERT INTO COUPON(ID,CODE,NAME,AMOUNT,AMOUNT_TYPE,MAX_AMOUNT,LIMIT_PER_USER,MAX_LIMIT,START_TIME,END_TIME,STATUS, `TYPE`) VALUES(?,?,?,?,?,?,?,?,CURTIME(),CURTIME(),?,?)", new Object[]{coupon.getId(), coupon.getCode(), coupon.getName(), coupon.getMaxAmount(), null, coupon.getMaxAmount(), 1, coupon.getMaxAmount(), coupon.getStatus().name(), 2});
    }

    /*
     * Insert new merchant coupon for merchant( request coupon for merchant).
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#insertMerchantCoupon(java.lang.String, com.zalvotor.beans.paypal.Coupon)
     */
    public void insertMerchantCoupon(String merchantId, Coupon coupon) {
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
        // CREATED_DATE_TS is the current time in epoch milliseconds.
        jdbcTemplate.update("INSERT INTO MERCHANT_COUPON(MERCHANT_ID,COUPON_ID,NAME,AMOUNT,CREATED_DATE_TS,STATUS) VALUES (?,?,?,?,?,?)", new Object[]{merchantId, coupon.getId(), coupon.getName(), coupon.getMaxAmount(), System.currentTimeMillis(), coupon.getStatus().name()});
    }

    /*
     * Remove coupon from DB.
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#removeCoupon(java.lang.String, java.lang.String)
     */
    public void removeCoupon(String merchantId, String id ) {
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
        // The merchant id only selects the JdbcTemplate; the row is matched by coupon id alone.
        jdbcTemplate.update("DELETE FROM COUPON WHERE ID=?",new Object[]{id});
    }

    /*
     * remove merchant coupon( user request coupon for merchant ).
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#removeMerchantCoupon(java.lang.String)
     */
    public void removeMerchantCoupon(String merchantId) {
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
        // Removes every MERCHANT_COUPON row of this merchant.
        jdbcTemplate.update("DELETE FROM MERCHANT_COUPON WHERE MERCHANT_ID=?",new Object[]{merchantId});
    }

    /*
     * Insert Sessions(menus and day related settings) for merchant.
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#insertSessionsForMerchant(java.lang.String)
     */
    @Override
    public void insertSessionsForMerchant(String merchantId) {
        logger.debug("Entered insertSessionsForMerchant( " + merchantId + ")");
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
        /*ALL TIMES:*/
        jdbcTemplate.update("INSERT INTO MENUSESSIONS (ID, NAME, MERCHANT_ID, LINENO) VALUES ('MENUSESSIONS', 'All time pizza menu', ?, 11);", new Object[] { merchantId });
        // Inserts only today's 08:00:00 to 23:59:59 slot, with the same fixed ids
        // insertBasicsForMerchant uses.
        jdbcTemplate.update("INSERT INTO MENUSESSIONSLOTS (ID, MENUSESSIONS_ID, DAYOFWEEK, MERCHANT_DAYOFWEEK, FROMTIME, TOTIME, AVAILABLE, MERCHANT_ID, SEQUENCE, IS_ACTIVE) VALUES ('MENUSESSIONSLOTS', 'MENUSESSIONS', DAYOFWEEK(CURDATE()), DAYOFWEEK(CURDATE()), (TIME('08:00:00')), (TIME('23:59:59')), 1, ?, 0, 1);", new Object[] { merchantId });
        logger.debug("saved session object for merchant with id:( " + merchantId + ")");
    }

    /*
     * Remove sessions for  merchant.
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#removeSessionsForMerchant(java.lang.String)
     */
    @Override
    public void removeSessionsForMerchant(String merchantId) {
        logger.debug("Entered insertSessionsForMerchant( " + merchantId + ")");
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
        /*ALL TIMES:*/
        jdbcTemplate.update("DELETE FROM MENUSESSIONSLOTS WHERE MERCHANT_ID=?;", new Object[] {merchantId } );
        jdbcTemplate.update("DELETE FROM MENUSESSIONS WHERE MERCHANT_ID=?;", new Object[] { merchantId } );
        logger.debug("saved session object for merchant with id:( " + merchantId + ")");
    }

    /*
     * save settings for merchant.
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#saveMerchantSettings(java.lang.String)
     */
    public void saveMerchantSettings( String merchantId) {
        LOGGER.debug("Entered saveMerchantSettings( " + merchantId + ")");
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("merchantId", merchantId);


        //Saving PayPal link status for merchant.
        parameters.addValue("id", UUID.randomUUID().toString());
        parameters.addValue("name", "PAYPAL_LINK_STATUS");
        parameters.addValue("value", "NOT_LINKED");
        namedParameterJdbcTemplate.update("INSERT INTO MERCHANT_SETTINGS (ID, NAME, VALUE, MERCHANT_ID) VALUES (:id, :name, :value, :merchantId)", parameters);
        //Saving "ONLINE.ORDERING.ENABLED" status for merchant.
        parameters.addValue("id", UUID.randomUUID().toString());
        parameters.addValue("name", "ONLINE.ORDERING.ENABLED");
        parameters.addValue("value", "true");
        namedParameterJdbcTemplate.update("INSERT INTO MERCHANT_SETTINGS (ID, NAME, VALUE, MERCHANT_ID) VALUES (:id, :name, :value, :merchantId)", parameters);

        //Saving "ONBOARDED_WITH_LPG" status for merchant.
        parameters.addValue("id", UUID.randomUUID().toString());
        parameters.addValue("name", "ONBOARDED_WITH_LPG");
        parameters.addValue("value", "true");
        namedParameterJdbcTemplate.update("INSERT INTO MERCHANT_SETTINGS (ID, NAME, VALUE, MERCHANT_ID) VALUES (:id, :name, :value, :merchantId)", parameters);
        LOGGER.debug("saved saveMerchantSettings for merchant with id:( " + merchantId + ")");
    }

    /*
     * get params for merchant creation( from parent ).
     * @param merchant 
     */
    private MapSqlParameterSource getParamsForMerchantCreation(Merchant merchant ) {
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("id", merchant.getId());
        parameters.addValue("merchantName", merchant.getName());
        parameters.addValue("isActive", merchant.isActive());
        parameters.addValue("pin", merchant.getPin());
        // A null merchant type throws NullPointerException here.
        parameters.addValue("merchantType", merchant.getMerchantType().name());
        parameters.addValue("merchantStatus", merchant.getMerchantStatus());
        // Daylight saving and the three service flags are always on, and the data is always marked
        // incomplete.
        parameters.addValue("isDaylightSaving", 1);
        parameters.addValue("isTakeOutAvailable", 1);
        parameters.addValue("isDeliveryAvailable", 1);
        parameters.addValue("isDineInAvailable", 1);
        parameters.addValue("isDataComplete", 0);
        // Coordinates are always 0.0, 0.0.
        parameters.addValue("lat", Double.valueOf("0"));
        parameters.addValue("lng", Double.valueOf("0"));
        parameters.addValue("timeZone", merchant.getTimeZone());
        // A null show-in-directory or iPhone flag defaults to 1; otherwise the Boolean is passed
        // as it is.
        parameters.addValue("showInDirectory", merchant.isShowInDirectory() == null ? (Object) 1 : merchant.isShowInDirectory());
        parameters.addValue("showInIPhone", merchant.isIPhoneEnabled() == null ? (Object) 1 : merchant.isIPhoneEnabled());
        parameters.addValue("paypalLocationId", merchant.getPaypalLocationId());
        parameters.addValue("baseImgUrl", merchant.getBaseImgUrl());
        parameters.addValue("bgImgAddr", merchant.getBgImageUrl());
        return parameters;
    }

   /*
    * Save merchant.
    * @param merchant 
    * @see com.zalvotor.common.core.MerchantDaoTestUtil#saveMerchant(com.zalvotor.beans.merchant.Merchant)
    */
    @Override
    public void saveMerchant(Merchant merchant) {
        logger.debug("entered saveMerchant: ( " + merchant + " )");
        String merchantId = merchant.getId();
        addMerchantInfoToShard(merchantId);
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

        MapSqlParameterSource parameters = getParamsForMerchantCreation( merchant );

        namedParameterJdbcTemplate.update("INSERT INTO MERCHANT (ID, MERCHANT_NAME, IS_ACTIVE, PIN, MERCHANT_TYPE, MERCHANT_STATUS," +
                " IS_DAYLIGHT_SAVING, IS_TAKE_OUT_AVAILABLE, IS_DELIVERY_AVAILABLE, IS_DINE_IN_AVAILABLE,IS_DATA_COMPLETE,LAT,LNG," +
                "TIME_ZONE,SHOW_IN_DIRECTORY,SHOW_IN_IPHONE,PAYPAL_LOCATION_ID, BASE_IMG_URL, BG_IMG_ADDR, FACEBOOK_ADDRESS, YELP_ADDRESS," +
                " TWITTER_ADDRESS, CRM_ID)" +
                "VALUES (:id,:merchantName,:isActive,:pin, :merchantType,:merchantStatus,:isDaylightSaving,:isTakeOutAvailable," +
                ":isDeliveryAvailable,:isDineInAvailable,:isDataComplete,:lat,:lng,:timeZone,:showInDirectory,:showInIPhone," +
                ":paypalLocationId, :baseImgUrl, :bgImgAddr, 'fb_address_is_here', 'yelp_address_is_here', 'twitter_address_is_here', 'crm_id')", parameters);

        Phone phone = merchant.getPhone();

        // Only the presence of a phone is checked; its fields are not passed on, only the merchant
        // id.
        if( phone != null ) {
		    insertPhone(merchant.getId());
        }

        Address address = merchant.getAddress();

        if( address != null ) {
            JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
            // City, state, zip and country are fixed literals; only ADDRESS_LINE1 comes from the
            // merchant.
            jdbcTemplate.update("INSERT INTO ADDRESS (ADDRESS_LINE1, CITY_NAME, STATE_CODE, ZIP_CODE, COUNTRY_CODE) VALUES (?, 'Los Angeles', 'CA', '90036', 'US')", new Object[]{merchant.getId()});

            // The merchant id in ADDRESS_LINE1 is the only way back to the generated address id;
            // queryForObject throws unless exactly one row matches, so a leftover address for the
            // same id breaks this.
            int addressId = jdbcTemplate.queryForObject("SELECT ID FROM ADDRESS WHERE ADDRESS_LINE1 = ?", new Object[]{merchant.getId()}, Integer.class);

            jdbcTemplate.update("INSERT INTO MERCHANT_ADDRESS (MERCHANT_ID, ADDRESS_ID, ADDRESS_TYPE) VALUES ( ?, ?, 'BUSINESS')", new Object[]{merchant.getId(), addressId});
        }

        // A null online-ordering flag counts as enabled, as in saveMerchant(MerchantTestTO).
        boolean isOnlineOrderEnabled = merchant.isIsOnlineOrderAvailable() != null ? merchant.isIsOnlineOrderAvailable() : true;

        saveMerchantSettings( merchant.getId(), "ONLINE.ORDERING.ENABLED", Boolean.toString( isOnlineOrderEnabled ) );

        logger.debug("saved merchant object with id: ( " + merchant.getId() + " )");
    }

    /*
     * Remove merchant from DB.
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#deleteMerchant(java.lang.String)
     */
    @Override
    public void deleteMerchant(String merchantId) {
        logger.debug("entered deleteMerchant: ( " + merchantId + " )");
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("id", merchantId);
        parameters.addValue("merchantId", merchantId);
        // substring(10) throws StringIndexOutOfBoundsException for ids shorter than 10 characters;
        // for a 12-character id "abcdefghijKL" the phone id becomes "KL".
        parameters.addValue("phoneId", merchantId.substring(10));


        // Order matters: history, address link and phone link rows go before the ADDRESS, PHONE
        // and MERCHANT rows they refer to, and MERCHANT is deleted last.
        getJdbcTemplate(merchantId).update("DELETE FROM `STANDARD_SHIFT_HISTORY` WHERE `MERCHANT_ID` = ?", new Object[]{merchantId});
        getJdbcTemplate(merchantId).update("DELETE FROM MERCHANT_ADDRESS WHERE MERCHANT_ID=?", new Object[]{merchantId});
        // Addresses are matched by ADDRESS_LINE1 because saveMerchant(Merchant) stores the
        // merchant id in that column.
        getJdbcTemplate(merchantId).update("DELETE FROM ADDRESS WHERE ADDRESS_LINE1=?", new Object[]{merchantId});
        namedParameterJdbcTemplate.update("DELETE FROM `MERCHANT_PHONE` WHERE `MERCHANT_ID`=:merchantId", parameters);
        namedParameterJdbcTemplate.update("DELETE FROM `PHONE` WHERE `ID`= :phoneId", parameters);
        namedParameterJdbcTemplate.update("DELETE FROM `MERCHANT` WHERE `ID`=:id", parameters);
        logger.debug("deleted merchant object with id: ( " + merchantId + " )");
    }

    /*
     * Remove empoyee from merchant( by ID );
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#removeEmployee(java.lang.String, java.lang.String)
     */
    public void removeEmployee(String merchantId, String employeeId){
        logger.debug("entered removeEmployee - ZALVOTOR: ( " + employeeId + " )");
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("id", employeeId);
        // Payment type history and shift rows for the employee are deleted before the PEOPLE row.
        getJdbcTemplate(merchantId).update("DELETE FROM `PAYMENT_TYPE_HISTORY` WHERE `PEOPLE_ID` = ? ", new Object[]{employeeId});
        getJdbcTemplate(merchantId).update("DELETE FROM `EMPLOYEE_SHIFT` WHERE `PERSON` = ? ", new Object[]{employeeId});
        namedParameterJdbcTemplate.update("DELETE FROM `PEOPLE` WHERE `ID`=:id", parameters);
        logger.debug("deleted employee object with id: ( " + employeeId + " )");
    }


}
