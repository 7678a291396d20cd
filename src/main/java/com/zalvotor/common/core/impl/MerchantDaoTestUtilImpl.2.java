package com.zalvotor.common.core.impl;

import com.zalvotor.beans.merchant.Merchant;
import com.zalvotor.beans.olo.Order;
import com.zalvotor.common.core.MerchantDaoTestUtil;
import com.zalvotor.common.core.OrderDaoTestUtil;
import com.zalvotor.common.core.to.MerchantTestTO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

import net.cake.shard.api.jdbc.CakeDaoSupport;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Test helper that writes and deletes merchant-scoped rows. Each JDBC call goes through the
 * template returned for the merchant id it works on.
 */
public class MerchantDaoTestUtilImpl extends CakeDaoSupport implements
        MerchantDaoTestUtil {

    @Autowired
    private OrderDaoTestUtil orderDaoTestUtil;

    private static final Logger LOGGER = Logger
            .getLogger(MerchantDaoTestUtilImpl.class);

    /**
     * :taxCategoryId is bound twice, so TAXCAT and TAXCAT_TOGO always get the same value. ISOLO is
     * fixed to true and DELETED to false.
     */
    private static final String INSERT_PRODUCT_WITH_GIVEN_PRODUCT = "INSERT INTO PRODUCTS  ( ID,         REFERENCE,         CODE,         CODETYPE,               NAME,        PRICEBUY,    PRICESELL,  CATEGORY,          OLO_CATEGORY, MOBILE_CATEGORY,        TAXCAT,      ATTRIBUTESET_ID,    STOCKCOST,  STOCKVOLUME,       IMAGE,        BUTTON_COLOR,           ISCOM,       ISSCALE,    ATTRIBUTES, KITCHEN_NAME,      RECEIPT_NAME, OLO_NAME,               MERCHANT_ID, ISOLO,    PRINTER,    SECONDARY_PRINTER, SPECIAL_TYPE, IS_CUSTOM_ATTRIBUTESET, DELETED, TAXCAT_TOGO) values (:id,   :reference,  :code,         '',       :name ,        :price,   5.0,  :categoryId, '',            '',       :taxCategoryId, null,   34.0, 44.0,         null,         '',       false,          null,   null, :kitchenName, :receiptName, :oloName, :merchantId,    true,  :printerId, :secondaryPrinterId,  null, false, false, :taxCategoryId)";
    /**
     * Returns only OLO products that are not deleted.
     */
    private static final String GET_PRODUCTS_BY_MERCHANT = "SELECT ID, NAME, OLO_NAME, RECEIPT_NAME, MERCHANT_ID, ISCOM, SPECIAL_TYPE, PRINTER, SECONDARY_PRINTER FROM PRODUCTS WHERE MERCHANT_ID = :merchantId AND ISOLO=1 AND DELETED=0";
    /**
     * The LEFT JOINs keep a product that has no attribute set as one row with null attribute
     * columns. Rows come ordered by attribute line, attribute name, then value line.
     */
    private static final String GET_ATTRIBUTES_BY_PRODUCT_AND_MERCHANT = "SELECT p.ID AS PRODUCT_ID, p.NAME AS PRODUCT_NAME, p.OLO_NAME, p.ATTRIBUTES, p.ISCOM, p.PRICESELL, p.REFERENCE, as1.ID AS ATTRIBUTESET_ID, as1.NAME AS ATTRIBUTESET_NAME, a.ID AS ATTRIBUTE_ID, a.NAME, a.OLO_NAME AS ATT_OLO_NAME, au.LINENO, au.MAXVALUES, au.MINVALUES, av.ID AS ATTRIBUTEVALUE_ID, av.VALUE, av.OLO_VALUE, av.PRICE, p.MERCHANT_ID , p.TAXCAT, p.RECEIPT_NAME, p.KITCHEN_NAME FROM PRODUCTS p LEFT JOIN (ATTRIBUTESET as1, ATTRIBUTEUSE au) ON ( p.ATTRIBUTESET_ID = as1.ID AND p.MERCHANT_ID = as1.MERCHANT_ID AND as1.ID = au.ATTRIBUTESET_ID AND as1.MERCHANT_ID = au.MERCHANT_ID AND au.ISOLO = '1' ) LEFT JOIN ATTRIBUTE a ON (a.ID = au.ATTRIBUTE_ID AND au.MERCHANT_ID = a.MERCHANT_ID AND a.ISOLO = '1') LEFT JOIN ATTRIBUTEVALUE av ON (av.ATTRIBUTE_ID = a.ID AND av.MERCHANT_ID = a.MERCHANT_ID) WHERE p.MERCHANT_ID=:merchantId AND p.ID = :productId   ORDER BY au.LINENO, a.NAME, av.LINENO";
    /**
     * Despite the batch wording, the filter is on MONEY via :money.
     */
    private static final String REMOVE_VOIDED_TICKETS_BY_MERCHANTID_AND_BATCHID_SQL = "DELETE FROM `VOIDED_TICKETS` WHERE `MERCHANT_ID`=:merchantId AND `MONEY`=:money";
    private static final String REMOVE_VOIDED_TICKETLINES_BY_MERCHANTID_AND_BATCHID_SQL = "DELETE FROM `VOIDED_TICKETLINES` WHERE `MERCHANT_ID`=:merchantId AND `MONEY`=:money";
    private static final String DELETE_CLOCKINOUT_BY_MERCHANT_ID = "DELETE FROM CLOCKINOUT WHERE MERCHANT_ID=:merchantId";
    private static final String DELETE_PAY_BLOCK_BY_MERCHANT_ID = "DELETE FROM CLOCKINOUT_PAY_BLOCK WHERE MERCHANT_ID=:merchantId";
    private static final String DELETE_PAYROLL_SETTING_AUDIT_TRAIL = "DELETE FROM PAYROLL_SETTING_AUDIT_TRAIL WHERE MERCHANT_ID=:merchantId";
    private static final String DELETE_TIME_SHEET_EDIT_AUDIT_TRAIL = "DELETE FROM TIME_SHEET_EDIT_AUDIT_TRAIL WHERE MERCHANT_ID=:merchantId";
    private static final String GET_DEVICE_FROM_MERCHANT_ID_AND_DEVICE_ID = "SELECT DEVICE_ID, STATION_ID, STATION_NAME,   IP_ADDRESS FROM POS_DEVICES WHERE  DEVICE_ID=:deviceId AND    MERCHANT_ID=:merchantId";
    private static final String GET_DEVICE_UPGRADE_INFO_FROM_MERCHANT_ID_AND_DEVICE_ID = "SELECT DEVICE_ID, MOXY_VERSION,   RESTARTING_AFTER_UPDATE,    LAST_UPGRADE_AT, LAST_UPGRADE_TYPE,  ZALVOTOR_VERSION FROM POS_DEVICES WHERE  DEVICE_ID=:deviceId AND    MERCHANT_ID=:merchantId";
    private static final String FIN_TICKETLINES_BY_TICKET_ID_MERCHANT_ID = "SELECT * FROM `TICKETLINES` WHERE `TICKET` = :ticketId AND `MERCHANT_ID` = :merchantId";
    private static final String DELETE_PASSWORD_HISTORY_BY_MERCHANT = "DELETE FROM PASSWORD_HISTORY WHERE MERCHANT_ID=:merchantId";
    private static final String REMOVE_DEVICES_BY_MERCHANT_ID="DELETE FROM POS_DEVICES WHERE MERCHANT_ID = :merchantId";
    /**
     * :version fills both VERSION and CPOSVERSION.
     */
    private static final String INSERT_CPOS = "INSERT INTO APPLICATIONS(ID,`NAME`,VERSION,MERCHANT_ID,CPOSVERSION) VALUES(:id,:name,:version,:merchantId,:version) ";
    /**
     * There is no column list, so values map to RESOURCES in table column order: id, name, type,
     * content, merchant id.
     */
    private static final String INSERT_RESOURCES = "INSERT INTO RESOURCES VALUES(:id,:name,:resType,:content,:merchantId)";
    private static final String DELETE_FROM_RESOURCES = "DELETE FROM RESOURCES WHERE MERCHANT_ID=:merchantId ";
    private static final String UPDATE_QUEUE_CONSUMERS = "UPDATE MERCHANT SET QUEUE_CONSUMERS = 1 WHERE ID = ?";
    private static final String INSERT_ADDRESS = "INSERT INTO ADDRESS (ADDRESS_LINE1, CITY_NAME, STATE_CODE, ZIP_CODE, COUNTRY_CODE) VALUES (?, 'Los Angeles', 'CA', '90036', 'US')";
    private static final String INSERT_MERCHANT_ADDRESS = "INSERT INTO MERCHANT_ADDRESS (MERCHANT_ID, ADDRESS_ID, ADDRESS_TYPE) VALUES ( ?, ?, 'BUSINESS')";
    private static final String SELECT_ADDRESS_BY_ADDRESS_LINE = "SELECT ID FROM ADDRESS WHERE ADDRESS_LINE1 = ?";
    private static final String DELETE_ADDRESS = "DELETE FROM ADDRESS WHERE ADDRESS_LINE1=?";
    private static final String DELETE_MERCHANT_ADDRESS = "DELETE FROM MERCHANT_ADDRESS WHERE MERCHANT_ID=?";
    private static final String SAVE_CLOCK_IN_OUT = "INSERT INTO  `CLOCKINOUT` (`ID` ,`PERSON` ,`MERCHANT_ID` ,`TYPE` ,`OT_MINUTES` ,`STANDARD_SHIFT_MINUTES` ,`TOTAL_MINUTES` ,`STANDARD_HOURLY_RATE` ,`OT_HOURLY_RATE` ,`UNPAID_MINUTES` ,`IS_AUTO_CLOCKIN` ,`IS_AUTO_CLOCKOUT` ,`CLOCKIN_TS` ,`CLOCKOUT_TS` ,`EMPLOYEE_SHIFT_ID`) VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?)";
    private static final String UPDATE_RECEIPT_REFERENCE_SQL = "UPDATE `RECEIPTS` SET `RECEIPT_REFERENCE` =:reference WHERE `ID`=:receiptId";
    private static final String REMOVE_EMPLOYEE_SHIFT_MERCHANT = "DELETE FROM EMPLOYEE_SHIFT WHERE MERCHANT_ID = ?";
    private static final String DELETE_TIPS_SHARING_BY_MERCHANT_ID = "DELETE FROM   TIPS_SHARING WHERE  MERCHANT_ID = ?";
    private static final String INSERT_COUPON = "INSERT INTO COUPON(ID,CODE,NAME,AMOUNT,AMOUNT_TYPE,MAX_AMOUNT,LIMIT_PER_USER,MAX_LIMIT,START_TIME,END_TIME,STATUS, `TYPE`) VALUES(?,?,?,?,?,?,?,?,CURTIME(),CURTIME(),?,?)";
    private static final String INSERT_MERCHANT_COUPON = "INSERT INTO MERCHANT_COUPON(MERCHANT_ID,COUPON_ID,NAME,AMOUNT,CREATED_DATE_TS,STATUS) VALUES (?,?,?,?,?,?)";
    private static final String DELETE_COUPON = "DELETE FROM COUPON WHERE ID=?";
    private static final String DELETE_MERCHANT_COUPON = "DELETE FROM MERCHANT_COUPON WHERE MERCHANT_ID=?";
    private static final String DELETE_MERCHANT_CARD_TRANSACTIONS_BY_MERCHANT_ID = "DELETE FROM   MERCHANT_CARD_TRANSACTION WHERE  MERCHANT_ID = ?";
    private static final String FIN_VOIDED_TICKETS_BY_ID = "SELECT ID,TICKET,TICKET_ID,MERCHANT_ID,VOID_TYPE FROM VOIDED_TICKETLINES WHERE ID=:id";
    private static final String FIND_BY_MERCHANT_ID = "SELECT `DB_ACCESS_CODE`,`REGISTER_ID` FROM `MERCHANT_SECURE_DETAILS` WHERE `MERCHANT_ID`=:merchantId";
    private static final String FIND_TICKET_DISCOUNT_BY_MERCHANT_ID = "SELECT * FROM `RECEIPT_DISCOUNT` WHERE `MERCHANT_ID`=:merchantId and `RECEIPT` = :ticketId";
    private static final String DELETE_DISCOUNT_BY_MERCHANT_ID = "DELETE FROM `RECEIPT_DISCOUNT` WHERE `MERCHANT_ID`=:merchantId";
    private static final String DELETE_DISCOUNT_BY_MERCHNAT_ID = "DELETE FROM `TICKETLINE_DEDUCTIONS` WHERE `MERCHANT_ID`=:merchantId";
    private static final String INSERT_MERCHANT_SETTING = "INSERT INTO MERCHANT_SETTINGS (ID, MERCHANT_ID, NAME, VALUE, CREATED_TIME_TS, UPDATED_TIME_TS) VALUES(:id, :merchantId, :key, :value, :createdTime,:updatedTime)";

    /**
     * Parameter names must match the named placeholders exactly, e.g. PARAM_MERCHANT_ID matches
     * :merchantId.
     */
    public static final String PARAM_MERCHANT_ID = "merchantId";
    public static final String PARAM_ID = "id";
    public static final String PARAM_NAME = "name";
    public static final String PARAM_VALUE = "value";
    public static final String PARAM_KEY = "key";
    public static final String PARAM_CREATED_TIME = "createdTime";
    public static final String PARAM_UPDATED_TIME = "updatedTime";
    public static final String PARAM_PAYPAL_CUSTOMER_ID = "paypalCustomerId";
    public static final String PARAM_PAYPAL_TAB_ID = "paypalTabId";
    private static final int IDS_SUBSTRING_VALUE = 10;
    private static final int SEED_UPPER_PARAMETER = 1000;
    private static final String PARAM_IS_GLOBAL_MODIFIER = "isGlobalModifier";
    private static final String PARAM_VALUE_ID = "valueId";
    public static final String PARAM_LINENO = "lineNo";
    private static final String INSERT_REWARD_PROGRAM = "INSERT INTO REWARD (   ID,             NAME,   DESCRIPTION,    TERMS,          MAX_STAMP_COUNT,            MERCHANT_ID,    STATUS, CREATED_DATE_TS,   CREATED_BY,     MAX_REWARDS) VALUES (?,?,?,?,?, ?,?,?,?,?)";
    private static final String REMOVE_REWARD_PROGRAM = "DELETE FROM    REWARD WHERE  MERCHANT_ID = ? ";
    private static final String REMOVE_CUSTOMER_REWARDS = "DELETE FROM    CUSTOMER_REWARD WHERE  MERCHANT_ID = ? ";
    private static final String REMOVE_CUSTOMER_REWARDS_BY_CUSTOMER_ID = "DELETE FROM    CUSTOMER_REWARD WHERE  CUSTOMER_ID = ? ";
    private static final String REMOVE_CUSTOMER_STAMPS = "DELETE FROM    CUSTOMER_STAMP WHERE  MERCHANT_ID = ? ";
    private static final String REMOVE_CUSTOMER_REWARD_MAP = "DELETE FROM    CUSTOMER_REWARD_MAP WHERE  MERCHANT_ID = ? ";
    private static final String REMOVE_DELIVERY_ZONE = "DELETE FROM DELIVERY_ZONE WHERE MERCHANT_ID = :merchantId";

    @Override
    public void deleteOldTestMerchantData(String orderId) {
        logger.debug("Entered delete all details of merchant by order id: ( "
                + orderId + ")");
        Order order = orderDaoTestUtil.findOrder(orderId);
        // Without an order there is no merchant id. Only the order-customer removal runs, and it
        // gets an empty id instead of a merchant's.
        if (order != null) {
            String merchantId = order.getMerchantId();
            removeAllDataForMerchant(merchantId);
        } else {
            removeOrdCustomerDetails("");
        }
        logger.debug("Deleted all details of merchant by oder id: ( " + orderId
                + ")");
    }

    @Override
    public void removeAllDataForMerchant(String merchantId) {
        removeTicketsnumDetails(merchantId);
        removeTicketsNumRefunds(merchantId);
        removeOrderData(merchantId);
        removeOrdCustomerDetails(merchantId);
        removeTickets(merchantId);
        removeAttributeData(merchantId);
        removeProductData(merchantId);
        removeCategories(merchantId);
        removeBatch(merchantId);
        removeEmployees(merchantId);
        removePOSChangeSetByMerchantId(merchantId);
        deletePrinterConfigs(merchantId);
        deleteRolesOfMerchant(merchantId);
        removePhone(merchantId);
        removeCustomers(merchantId);
    }

    private void deletePrinterConfigs(final String merchantId) {
        logger.debug("Entered delete printers for merchant with id: ( "
                + merchantId + ")");
        // The template is chosen per merchant id, so the delete runs where that merchant's rows
        // are reached.
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
        jdbcTemplate.update("DELETE FROM PRINTERS WHERE MERCHANT_ID = ?;",
                new Object[] { merchantId });
        logger.debug("deleted printers for merchant with id:( " + merchantId
                + ")");
    }

    /**
     * Seeds a saved merchant with a queue consumer flag, a business address, a cuisine link, an
     * Admin role and user, one active and one inactive reward, and settings. Several of these rows
     * use the merchant id itself as their ID or lookup key.
     */
    @Override
    public void saveMerchantSpecificAdditionalData(Merchant merchant) {
        MerchantTestTO merchantTestTO = new MerchantTestTO(merchant);
        saveMerchant(merchantTestTO);
        final String merchantId = merchant.getId();
        final String slug = merchantTestTO.getSlug();
        // The slug is written only when it has non-whitespace text.
        if (StringUtils.isNotBlank(slug)) {
            setSlugForTheMerchant(merchantId, slug);
        }
        insertBasicsForMerchant(merchantId);
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
        // Sets QUEUE_CONSUMERS to 1 for this merchant's row.
        jdbcTemplate.update(UPDATE_QUEUE_CONSUMERS, merchantId);
        // the merchant id doubles as the address line so the address can be looked up again
        jdbcTemplate.update("INSERT INTO ADDRESS (ADDRESS_LINE1, CITY_NAME, STATE_CODE, ZIP_CODE) VALUES (?, 'Los Angeles', 'CA', '90036')",
                merchantId);
        // queryForObject needs exactly one matching ADDRESS row. If an ADDRESS row with this
        // merchant id as its line already exists, the lookup throws instead of returning an id.
        int addressId = jdbcTemplate
                .queryForObject(SELECT_ADDRESS_BY_ADDRESS_LINE,
                        new Object[] { merchantId }, Integer.class);
        jdbcTemplate.update(INSERT_MERCHANT_ADDRESS,
                merchantId, addressId);
        PreparedStatementCreator preparedStatementCreator = new PreparedStatementCreator() {

            @Override
            public PreparedStatement createPreparedStatement(Connection con) {
                PreparedStatement preparedStatement = null;
                try {
                    // RETURN_GENERATED_KEYS is what lets the KeyHolder receive the new CUISINE id.
                    // The cuisine name is the merchant id.
                    preparedStatement = con.prepareStatement(
                            "INSERT INTO CUISINE (CUISINE_NAME) VALUES (?)",
                            PreparedStatement.RETURN_GENERATED_KEYS);
                    preparedStatement.setString(1, merchantId);
                } catch (SQLException e) {
                    LOGGER.error(
                            "An error occurred while creating a prepared statement",
                            e);
                    try {
                        LOGGER.warn(
                                "Cleaning up the prepared statement due to the previous exception {}",
                                e);
                        if (preparedStatement != null) {
                            preparedStatement.close();
                        }
                    } catch (SQLException ex) {
                        LOGGER.error(
                                "An error occurred while closing a prepared statement",
                                ex);
                    }
                }
                return preparedStatement;
            }
        };
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(preparedStatementCreator, keyHolder);
        // getKey() expects a single generated key and narrows it to int.
        int cuisineId = keyHolder.getKey().intValue();

        // MERCHANT_CUISINE IDs are assigned here as MAX(ID) + 1. On an empty table MAX is NULL, so
        // the count check keeps the base at 0 and the first row gets 1. If the current maximum is
        // 41, the new row gets 42.
        int merchantCuisineId = 0;
        Map<String, Object> map = jdbcTemplate
                .queryForMap("SELECT COUNT(ID), MAX(ID) FROM MERCHANT_CUISINE");
        // The casts assume the driver returns a Long for COUNT(ID) and an Integer for MAX(ID). Any
        // other boxed type fails with a ClassCastException.
        long count = (long) map.get("COUNT(ID)");
        if (count > 0) {
            merchantCuisineId = (int) map.get("MAX(ID)");
        }

        jdbcTemplate
                .update("INSERT INTO MERCHANT_CUISINE (ID, MERCHANT_ID, CUISINE_ID) VALUES (?, ?, ?)",
                        merchantCuisineId + 1, merchantId, cuisineId);
        // The Admin role's ID equals the merchant id. The person inserted next points at it by
        // passing the merchant id as ROLE.
        jdbcTemplate
                .update("INSERT INTO ROLES (ID, NAME, MERCHANT_ID) VALUES (?, 'Admin', ?)",
                        merchantId, merchantId);
        // One merchant id value fills the person's ID, ROLE and MERCHANT_ID.
        jdbcTemplate
                .update("INSERT INTO PEOPLE (ID, NAME, APPPASSWORD, PASSWORD_AES, SALT_AES, ROLE, VISIBLE, MERCHANT_ID, CLOCKEDIN, REPORT_EMAIL, FORCE_PWD_CHG) VALUES (?, 'User', 'password', '', '', ?, 0, ?, 0, 'test-admin@mail.example', 0)",
                        merchantId, merchantId, merchantId);
        jdbcTemplate.update(
                "INSERT INTO REWARD (ID, NAME, DESCRIPTION, TERMS, MAX_STAMP_COUNT, " +
                        "MERCHANT_ID, STATUS, CREATED_DATE, CREATED_BY, MAX_REWARDS)" +
                        " VALUES (?, 'Free Pizza Reward', 'Buy 3 pizzas', 'Single entry for the reward program', " +
                        "3, ?, 'ACTIVE', CURDATE(), ?, 1)", merchantId, merchantId, merchantId);
        // This is the same reward with status INACTIVE. Its ID gets "inactive" appended so it does
        // not clash with the active row, e.g. "m1" becomes "m1inactive".
        jdbcTemplate.update("INSERT INTO REWARD (ID, NAME, DESCRIPTION, TERMS, MAX_STAMP_COUNT, " +
                        "MERCHANT_ID, STATUS, CREATED_DATE, CREATED_BY, MAX_REWARDS)" +
                        " VALUES (?, 'Free Pizza Reward', 'Buy 3 pizzas', 'Single entry for the reward program', " +
                        "3, ?, 'INACTIVE', CURDATE(), ?, 1)", merchantId.concat("inactive"), merchantId, merchantId);
        // Settings are written last, after the merchant and its role, user and rewards exist.
        saveMerchantSettings(merchantId);
    }

}
