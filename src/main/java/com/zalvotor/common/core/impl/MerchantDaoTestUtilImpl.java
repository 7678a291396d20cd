/*
 * Seeds and tears down test data for one merchant directly in that merchant's database through
 * Spring JDBC, mostly one statement per table. Most methods take or derive a merchant id, ask the
 * inherited getJdbcTemplate for that merchant's template, and wrap its DataSource in a
 * NamedParameterJdbcTemplate fed by a MapSqlParameterSource. Creation goes through saveMerchant,
 * which first records a randomly chosen shard for the id in Redis and then inserts the MERCHANT
 * row and a setting; the other insert helpers add rows that point at one another through fixed ids
 * such as CatId, TaxId, ProdId and AttrSetId. Removal helpers delete dependent rows before the
 * rows they point to, and removeAllDataForMerchant chains them for a whole merchant. Order,
 * customer, reward-call and configuration work is handed to the injected OrderDaoTestUtil and
 * PosDaoTestUtilImpl.
 */
package com.zalvotor.common.core.impl;
import com.zalvotor.beans.catalog.AttributeSet;
import com.zalvotor.beans.catalog.Product;
import com.zalvotor.beans.clockinout.ClockInOut;
import com.zalvotor.beans.common.Address;
import com.zalvotor.beans.common.Phone;
import com.zalvotor.beans.customer.Contact;
import com.zalvotor.beans.customer.Customer;
import com.zalvotor.beans.customer.CustomerType;
import com.zalvotor.beans.employee.Employee;
import com.zalvotor.beans.merchant.Merchant;
import com.zalvotor.beans.merchant.MerchantSecureDetails;
import com.zalvotor.beans.olo.Order;
import com.zalvotor.beans.paypal.Coupon;
import com.zalvotor.beans.reward.Reward;
import com.zalvotor.beans.ticket.TicketDiscount;
import com.zalvotor.beans.ticket.TicketDiscountType;
import com.zalvotor.beans.ticket.TicketLineItem;
import com.zalvotor.beans.ticket.Tip;
import com.zalvotor.beans.ticket.TipStatusEnum;
import com.zalvotor.beans.ticket.Tips;
import com.zalvotor.beans.ticket.VoidType;
import com.zalvotor.beans.ticket.VoidedTicketLine;
import com.zalvotor.beans.tiny.Device;
import com.zalvotor.beans.tiny.DeviceUpgradeInfo;
import com.zalvotor.beans.tiny.UpgradeTypeEnum;
import com.zalvotor.beans.util.JsonConverter;
import com.zalvotor.common.core.MerchantDaoTestUtil;
import com.zalvotor.common.core.OrderDaoTestUtil;
import com.zalvotor.common.core.to.MerchantTestTO;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.cake.shard.api.jdbc.CakeDaoSupport;
import net.cake.shard.bean.Shard;
import net.cake.shard.core.RedisService;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.joda.time.DateTimeUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

import redis.clients.jedis.Jedis;

/**
 * getJdbcTemplate(merchantId), getDataSourceFactory() and the lowercase logger are not declared
 * here and come from the CakeDaoSupport parent; every database call in the class goes through the
 * template picked for the given merchant id.
 */
public class MerchantDaoTestUtilImpl extends CakeDaoSupport implements MerchantDaoTestUtil {

	/**
	 * Order, online-order customer, in-store order, check-in reward-call and customer-tab rows are
	 * created and removed by this collaborator; the matching methods below only forward their
	 * arguments to it.
	 */
	@Autowired
	private OrderDaoTestUtil orderDaoTestUtil;

	/**
	 * Held as the concrete PosDaoTestUtilImpl rather than an interface; only updateConfiguration
	 * and insertPartnerCredential use it, and neither passes a merchant id.
	 */
	@Autowired
	private PosDaoTestUtilImpl posDaoTestUtil;

	/**
	 * Supplies the Jedis connections that addMerchantInfoToShard uses to write the
	 * merchant-to-shard entry.
	 */
	@Autowired
	protected RedisService redisService;

    /**
     * Holds the same setting name and value that saveMerchantSettings(String) writes inline as its
     * first MERCHANT_SETTINGS row.
     */
    public static final String PAYPAL_SETTINGS_KEY = "PAYPAL_LINK_STATUS";

    public static final String PAYPAL_SETTINGS_VALUE = "NOT_LINKED";

    /**
     * Same name and value as the second row of saveMerchantSettings(String); saveMerchant writes
     * this name too, but with a value computed from the merchant.
     */
    public static final String OLO_SETTINGS_KEY = "ONLINE.ORDERING.ENABLED";
    
    public static final String OLO_SETTINGS_VALUE = "true";

	/**
	 * PAYMENT is the literal 'val'; the other four columns bind :id, :receiptId, :total and
	 * :merchantId, the same keys insertPayment puts in its parameter map.
	 */
	public static final String INSERT_PAYMENTS = "INSERT INTO PAYMENTS (ID," +
			"   " +
			"  RECEIPT, " +
			"    PAYMENT, " +
			"    TOTAL, MERCHANT_ID)" +
			" VALUES (:id," +
			"" +
			":receiptId," +
			"'val'," +
			":total,:merchantId)";

	/**
	 * TICKETTYPE and STATUS are the literal '0'; :receiptNumber fills TICKETID, :employeeId fills
	 * PERSON, and :oloId may be bound to null for a ticket with no order.
	 */
	public static final String INSERT_TICKET = "INSERT INTO TICKETS (ID, " +
			"   TICKETTYPE, " +
			"    TICKETID, " +
			"    PERSON," +
			"MERCHANT_ID, STATUS, OLOID)" +
			" VALUES " +
			"(:id," +
			" '0', " +
			":receiptNumber, " +
			":employeeId, " +
			":merchantId, '0', :oloId)";
    /**
     * Every category gets the name 'Name'; a null :parentId makes a root row, which
     * REMOVE_ROOT_CATEGORIES later matches through PARENTID IS NULL.
     */
    public static final String INSERT_CATEGORY = "INSERT INTO CATEGORIES (ID, " +
            "   NAME, PARENTID, MERCHANT_ID)" +
            " VALUES " +
            "(:catId," +
            " 'Name', " +
            ":parentId, " +
            ":merchantId)";

    /**
     * The two category deletes split on PARENTID so the children can be removed in their own step
     * before the roots they refer to.
     */
    public static final String REMOVE_ROOT_CATEGORIES = "DELETE FROM CATEGORIES WHERE MERCHANT_ID = :merchantId AND PARENTID IS NULL";
    public static final String REMOVE_SUB_CATEGORIES = "DELETE FROM CATEGORIES WHERE MERCHANT_ID = :merchantId AND PARENTID IS NOT NULL";

    /**
     * These deletes each match on MERCHANT_ID only, so each clears a whole table's worth of rows
     * for one merchant and nothing for others.
     */
    public static final String REMOVE_TICKETS = "DELETE FROM TICKETS WHERE MERCHANT_ID = :merchantId";
	public static final String REMOVE_TICKETLINES = "DELETE FROM TICKETLINES WHERE MERCHANT_ID = :merchantId";
	public static final String REMOVE_TIPS = "DELETE FROM TIPLINES WHERE MERCHANT_ID = :merchantId";
	public static final String REMOVE_TICKETSNUMS = "DELETE FROM TICKETSNUM WHERE MERCHANT_ID = :merchantId";
	public static final String REMOVE_TICKETSNUMREFUNDS = "DELETE FROM TICKETSNUM_REFUND WHERE MERCHANT_ID = :merchantId";
	public static final String REMOVE_PAYMENTS = "DELETE FROM PAYMENTS WHERE MERCHANT_ID = :merchantId";
	public static final String REMOVE_TIPLINES = "DELETE FROM TIPLINES WHERE MERCHANT_ID = :merchantId";
	/**
	 * Unlike insertVoidedTicket, which binds :oloId, this text writes OLO_ID as a literal; the
	 * only bound values are :id, :employeeId (used twice) and :merchantId.
	 */
	public static final String INSERT_VOIDED_TICKET = "INSERT INTO VOIDED_TICKETS (ID," +
                        "TICKET_ID, ORDER_NUMBER, PARENT_ID, TICKET_TYPE, ORDER_TYPE, CUSTOMER, PERSON, OLO_ID, TOGO, DISCOUNT, DISCOUNT_CODE, APPROVED_BY," +
                        "STATUS, MERCHANT_ID, MONEY, CREATED_DATE_TS, `VOID_TYPE`)" +
                        " VALUES " +
                        "(:id,'137596247','24680',null, 3, 2,null, :employeeId," +
                        "'24680',0, -1,'OASDF', :employeeId,2,:merchantId, " +
                        "'TestMoney1',1375962478805, 'VOIDED')";
	public static final String REMOVE_TICKETSNUM = "DELETE FROM TICKETSNUM WHERE MERCHANT_ID = :merchantId";
	private static final Logger LOGGER = Logger.getLogger(MerchantDaoTestUtilImpl.class);

    
    /**
     * Four columns only, with no timestamps; INSERT_MERCHANT_SETTING further down also fills
     * CREATED_TIME_TS and UPDATED_TIME_TS.
     */
    private static final String SAVE_MERCHANT_SETTINGS = "INSERT INTO " +
    								"MERCHANT_SETTINGS (ID, NAME, VALUE, MERCHANT_ID) " +
    								"VALUES (:id, :name, :value, :merchantId)";
    /**
     * IS_MIGRATED_TO_AES is always 1 and REPORT_EMAIL a literal; the remaining ten placeholders
     * are the keys insertEmployee binds from an Employee.
     */
    private static final String INSERT_EMPLOYEE =   "INSERT INTO `PEOPLE` " +
    												"(`ID`, `REPORT_EMAIL`, `NAME`, `APPPASSWORD`, " +
    												"`PASSWORD_AES`, `SALT_AES`, `IS_MIGRATED_TO_AES`, " +
    												"`IS_ACTIVE`, `MERCHANT_ID`, `PIN`, `ROLE`, `EMPLOYEE_PIN`) " +
    												"VALUES (:empId, 'report-admin@example.com', " +
    												":username, :password, :pwAes, :saltAes, 1, :isActive, " +
    												":merchantId, :pin, "
    												+ ":roleId, :employeePin)";
    /**
     * The four social and CRM columns at the end are literals; every other value is a key produced
     * by getParamsForMerchantCreation.
     */
    private static final String INSERT_NEW_MERCHANT = "INSERT INTO MERCHANT" +
			" (ID, MERCHANT_NAME, IS_ACTIVE, PIN, MERCHANT_TYPE, MERCHANT_STATUS, " +
			"IS_DAYLIGHT_SAVING, IS_TAKE_OUT_AVAILABLE, IS_DELIVERY_AVAILABLE, " +
			"IS_DINE_IN_AVAILABLE,IS_DATA_COMPLETE,LAT,LNG,TIME_ZONE,SHOW_IN_DIRECTORY,SHOW_IN_IPHONE," +
			"PAYPAL_LOCATION_ID, BASE_IMG_URL, BG_IMG_ADDR," +
            " FACEBOOK_ADDRESS, YELP_ADDRESS, TWITTER_ADDRESS, CRM_ID)" +
			"VALUES " +
			"(:id,:merchantName,:isActive,:pin, :merchantType,:merchantStatus," +
			":isDaylightSaving,:isTakeOutAvailable,:isDeliveryAvailable," +
			":isDineInAvailable,:isDataComplete,:lat,:lng,:timeZone,:showInDirectory,:showInIPhone," +
			":paypalLocationId, :baseImgUrl, :bgImgAddr," +
            " 'fb_address_is_here', 'yelp_address_is_here', 'twitter_address_is_here', 'crm_id')";
    /**
     * All number parts are fixed literals, so only :phoneId tells two test phones apart.
     */
    private static final String INSERT_PHONE = "INSERT INTO PHONE " +
    		"( ID, AREA_CODE, NUMBER, EXT, EXCHANGE_CODE ) " +
    		"VALUES ( :phoneId, '222', '22222', '222', '222')";
    /**
     * MERCHANT_PHONE.ID is the literal 0 for every merchant; rows are told apart only by
     * MERCHANT_ID and PHONE_ID.
     */
    private static final String INSERT_MERCHANT_PHONE = "INSERT INTO MERCHANT_PHONE " +
    		"( ID, MERCHANT_ID, PHONE_ID, PHONE_TYPE ) " + 
    		"VALUES ( 0, :merchantId, :phoneId, 'MOBILE' )";
    
    private static final String REMOVE_PHONE = "DELETE FROM `PHONE` WHERE `ID`= :phoneId";
    private static final String REMOVE_MERCHANT_PHONE = "DELETE FROM `MERCHANT_PHONE`" +
    		" WHERE `MERCHANT_ID`=:merchantId";
    private static final String REMOVE_MERCHANT_SETTINGS = "DELETE FROM `MERCHANT_SETTINGS` " +
    		"WHERE `MERCHANT_ID`=:id";
    
    /**
     * The fixed ids 'TaxId' and 'order-test-1' tie INSERT_TAX to its tax category and customer tax
     * category, so the three inserts belong together.
     */
    private static final String INSERT_TAX_CATEGORY = "INSERT INTO TAXCATEGORIES " +
					"(ID, NAME, MERCHANT_ID) " +
					"VALUES ('TaxId', 'TaxType', :merchantId)";
    private static final String INSERT_TAXCUSTCATEGORY = "insert into TAXCUSTCATEGORIES (ID, NAME, MERCHANT_ID) " +
						"values ('order-test-1', 'Cus Tag Category', :merchantId)";
    private static final String INSERT_TAX = "insert into TAXES (ID, NAME, VALIDFROM, CATEGORY, CUSTCATEGORY, PARENTID, " +
						"RATE, RATECASCADE, RATEORDER, MERCHANT_ID, TAX_QUALIFIER) values ('TaxId', " +
						"'20% VAT', '2012-11-14 11:25:05', 'TaxId', 'order-test-1', null, " +
						"0.2, false, null, :merchantId, :taxQualifier)";
    /**
     * Same row as INSERT_TAX but with a bound :taxId and :deleted, so one merchant can hold
     * several taxes and groups at once.
     */
    private static final String INSERT_TAX_WITH_GROUP = "insert into TAXES (ID, NAME, VALIDFROM, CATEGORY, " +
						"CUSTCATEGORY, PARENTID, " +
						"RATE, RATECASCADE, RATEORDER, MERCHANT_ID, TAX_QUALIFIER, DELETED) " +
						"values (:taxId, " +
						"'20% VAT', '2012-11-14 11:25:05', 'TaxId', 'order-test-1', null, " +
						"0.2, false, null, :merchantId, :taxQualifier, :deleted)";
    /**
     * One row per member: a group with two taxes needs two inserts sharing :taxGroupId.
     */
    private static final String INSERT_TAX_GROUP = "INSERT INTO TAXGROUP_TAX (MERCHANT_ID, TAXGROUP_ID, TAX_ID) " +
						" VALUES (:merchantId, :taxGroupId, :taxId )";

    private static final String REMOVE_TAXLINES = "DELETE FROM `TAXLINES` WHERE `MERCHANT_ID`=:merchantId";
    private static final String REMOVE_TAXES = "DELETE FROM `TAXES` WHERE `MERCHANT_ID`=:merchantId";
    private static final String REMOVE_TAX_CATEGORIES = "DELETE FROM `TAXCATEGORIES` " +
    		"WHERE `MERCHANT_ID`=:merchantId";
    private static final String REMOVE_TAXCUSTCATEGORIES = "DELETE FROM `TAXCUSTCATEGORIES` " +
    		"WHERE `MERCHANT_ID`=:merchantId";

    private static final String REMOVE_PRODUCTS_CAT = "DELETE FROM `PRODUCTS_CAT` WHERE `MERCHANT_ID`=:merchantId";
    private static final String REMOVE_PRODUCTS_COM = "DELETE FROM `PRODUCTS_COM` WHERE `MERCHANT_ID`=:merchantId";
    /**
     * PRODUCTS_CAT rows name the product through :id; PRODUCTS_COM links the fixed pair ProdId and
     * ProdId2.
     */
    private static final String INSERT_PRODUCTS_CAT = "INSERT INTO PRODUCTS_CAT (PRODUCT, MERCHANT_ID) "+	
		"VALUES (:id, :merchantId)";
    private static final String INSERT_PRODUCTS_COM = "INSERT INTO PRODUCTS_COM (ID, PRODUCT, PRODUCT2, MERCHANT_ID) "+
		"VALUES ('ProdComId','ProdId','ProdId2', :merchantId)";
    /**
     * The attribute chain uses fixed ids: ATTRIBUTEUSE links set AttrSetId to attribute AttrId,
     * and ATTRIBUTEVALUE AttrValId hangs off AttrId.
     */
    private static final String INSERT_ATTRIBUTESET = "INSERT INTO ATTRIBUTESET (ID, NAME, MERCHANT_ID) "+
												"VALUES ('AttrSetId', 'Name', :merchantId)";
    private static final String INSERT_ATTRIBUTEUSE = "INSERT INTO ATTRIBUTEUSE "+
												"(ID, ATTRIBUTESET_ID, ATTRIBUTE_ID, MERCHANT_ID) VALUES "+
												"('AttrUseId', 'AttrSetId', 'AttrId', :merchantId)";
    private static final String INSERT_ATTRIBUTE = "INSERT INTO ATTRIBUTE (ID, NAME, MERCHANT_ID, " +
                                                "IS_GLOBAL_MODIFIER) VALUES"+
												" ('AttrId', 'Name', :merchantId, :isGlobalModifier)";
    /**
     * Same table as INSERT_ATTRIBUTE but with a bound :id, so several global modifiers can coexist
     * for one merchant.
     */
    private static final String INSERT_GLOBAL_MODIFIER = "INSERT INTO ATTRIBUTE (ID, NAME, MERCHANT_ID, " +
            "IS_GLOBAL_MODIFIER) VALUES"+
            " (:id, 'Name', :merchantId, :isGlobalModifier)";
    private static final String INSERT_ATTRIBUTEVALUE = "INSERT INTO ATTRIBUTEVALUE (ID, ATTRIBUTE_ID, MERCHANT_ID) "+
		"VALUES ('AttrValId', 'AttrId', :merchantId)";

    /**
     * :id here is the owning attribute's id and :valueId the value row's own id; :lineNo orders
     * the values.
     */
    private static final String INSERT_GLOBAL_MODIFIER_VALUE = "INSERT INTO ATTRIBUTEVALUE (ID, ATTRIBUTE_ID,VALUE, " +
            "MERCHANT_ID,LINENO) VALUES "+
            "(:valueId, :id,:value, :merchantId, :lineNo)";

    private static final String REMOVE_ATTRIBUTEVALUE = "DELETE FROM `ATTRIBUTEVALUE` WHERE `MERCHANT_ID`=:merchantId";
    private static final String REMOVE_ATTRIBUTESET = "DELETE FROM `ATTRIBUTESET` WHERE `MERCHANT_ID`=:merchantId";
    private static final String REMOVE_ATTRIBUTEUSE = "DELETE FROM `ATTRIBUTEUSE` WHERE `MERCHANT_ID`=:merchantId";
    private static final String REMOVE_ATTRIBUTE = "DELETE FROM `ATTRIBUTE` WHERE `MERCHANT_ID`=:merchantId";
    private static final String REMOVE_ATTRIBUTEINSTANCE = "DELETE FROM `ATTRIBUTEINSTANCE`" +
    		" WHERE `MERCHANT_ID`=:merchantId";
    private static final String REMOVE_ATTRIBUTESETINSTANCE = "DELETE FROM `ATTRIBUTESETINSTANCE`"+
		" WHERE `MERCHANT_ID`=:merchantId";

    /**
     * Name, prices and stock figures are fixed; only :id, :catId, :isCom and :merchantId vary, and
     * both TAXCAT and TAXCAT_TOGO point at 'TaxId'.
     */
    private static final String INSERT_PRODUCT =    "INSERT INTO PRODUCTS (ID, REFERENCE, CODE, CODETYPE, NAME," +
    												" PRICEBUY, PRICESELL, CATEGORY, OLO_CATEGORY, MOBILE_CATEGORY, " +
    												"TAXCAT, ATTRIBUTESET_ID, STOCKCOST, STOCKVOLUME, IMAGE," +
    												" BUTTON_COLOR, ISCOM, ISSCALE, ATTRIBUTES, KITCHEN_NAME," +
    												" RECEIPT_NAME, OLO_NAME, MERCHANT_ID, ISOLO, PRINTER," +
    												" SECONDARY_PRINTER, SPECIAL_TYPE, IS_CUSTOM_ATTRIBUTESET, DELETED, TAXCAT_TOGO) " +
    												"values (:id, '', '', '', 'Nasi Gorang', " +
    												"2.0, 5.0, :catId, '','', 'TaxId', null," +
    												" 34.0, 44.0, null, '', :isCom, " +
    												"null, null, 'Kitchen One', 'Nasi gorang receipt', 'Nasi Gorang Online'," +
    												" :merchantId, true, '', '', null, " +
    												"false, false, 'TaxId')";
    private static final String REMOVE_PRODUCTS = "DELETE FROM PRODUCTS WHERE MERCHANT_ID = :merchantId";
        
    /**
     * MERCHANT_ID is bound from :id, not :merchantId; the start time, host, drawer cash and
     * discrepancy are fixed literals.
     */
    private static final String INSERT_CLOSEDCASH = "INSERT INTO CLOSEDCASH " +
    		"(`MONEY`, `HOST`, " +
    		"`HOSTSEQUENCE`, `DATESTART`, " +
    		"`DATEEND`, `MERCHANT_ID`, `CASH_IN_DRAWER`, `DISCREPANCY`) VALUES " +
    		"(:money,'gambol',:seq,'2013-01-04 11:52:27'," +
    		":dateEnd" +
    		",:id,'2000.00','500.00')";

    private static final String INSERT_RECEIPT = "INSERT INTO RECEIPTS " +
    		"(`ID`, `MONEY`, `DATENEW`, `ATTRIBUTES`, `MERCHANT_ID`) VALUES " +
    		"(:id,:money,'2013-01-04 11:52:27',null, :merchantId)";

    /**
     * The stored XML is a fixed minimal ticket document, the same for every receipt.
     */
    private static final String INSERT_RECEIPT_XML = "INSERT INTO RECEIPT_XML " +
    		"(`ID`, `MERCHANT_ID`, `RECEIPT_XML`) VALUES " +
    		"(:id, :merchantId, '<ticket><order><item></item></order></ticket>')";
    
    private static final String REMOVE_TICKETLINE_DEDUCTIONS = "DELETE FROM TICKETLINE_DEDUCTIONS WHERE MERCHANT_ID = :merchantId";
    private static final String REMOVE_CLOSEDCASH = "DELETE FROM CLOSEDCASH WHERE MERCHANT_ID = :merchantId";
    private static final String REMOVE_RECEIPT = "DELETE FROM RECEIPTS WHERE MERCHANT_ID = :merchantId";
    private static final String REMOVE_RECEIPT_DISCOUNT = "DELETE FROM RECEIPT_DISCOUNT WHERE MERCHANT_ID = :merchantId";
    private static final String DELETE_MERCHANT = "DELETE FROM `MERCHANT` WHERE `ID`=:id";
    /**
     * From here on the constants mix positional ? placeholders, run through JdbcTemplate with an
     * Object array, and :name placeholders, run through NamedParameterJdbcTemplate; each text must
     * go with its matching kind.
     */
    private static final String DELETE_STANDARD_SHIFT_HISTORY = "DELETE FROM `STANDARD_SHIFT_HISTORY` WHERE `MERCHANT_ID` = ?";

    private static final String REMOVE_EMPLOYEE = "DELETE FROM `PEOPLE` WHERE `ID`=:id";
    private static final String REMOVE_PAYMENT_TYPE_HISTORY= "DELETE FROM `PAYMENT_TYPE_HISTORY` WHERE `PEOPLE_ID` = ? ";
    private static final String REMOVE_EMPLOYEE_SHIFT="DELETE FROM `EMPLOYEE_SHIFT` WHERE `PERSON` = ? ";

    private static final String REMOVE_PAYMENT_TYPE_HISTORY_OF_MERCHANT = "DELETE FROM `PAYMENT_TYPE_HISTORY` WHERE `MERCHANT_ID`= ?";
    private static final String REMOVE_EMPLOYEE_SHIFTS_OF_MERCHANT = "DELETE FROM `EMPLOYEE_SHIFT` WHERE `MERCHANT_ID`= ?";
    private static final String REMOVE_EMPLOYEES_OF_MERCHANT = "DELETE FROM `PEOPLE` WHERE `MERCHANT_ID`= ?";

    private static final String DELETE_REPORT_USAGE = "DELETE FROM `REPORT_USAGE` WHERE `MERCHANT_ID`=:id";
    private static final String UPDATE_MERCHANT_ACTIVE_INACTIVE_STATE = "UPDATE MERCHANT SET IS_ACTIVE = :isActive WHERE ID = :merchantId";
    private static final String DELETE_MERCHANT_APP_SETTINGS = "DELETE FROM `APPLICATIONS` WHERE `MERCHANT_ID`=:id";
    private static final String DELETE_MERCHANT_ROLES = "DELETE FROM `ROLES` WHERE `MERCHANT_ID`=:id";
    /**
     * Reads one Tip per TIPLINES row of the merchant; getTipsOfMerchant maps these columns.
     */
    private static final String GET_TIPS_OF_MERCHANT = "SELECT ID, PAYMENT, AMOUNT, REMARK, MERCHANT_ID, CREATED_DATE_TS " +
			"FROM TIPLINES WHERE MERCHANT_ID =:merchantId";

    private static final String REMOVE_CUSTOMERS = "DELETE FROM `CUSTOMERS` WHERE `MERCHANT_ID`=:merchantId";
    /**
     * HOSTSEQUENCE is always 1; MONEY, the batch key, and HOST are bound.
     */
    private static final String INSERT_CLOSED_CASH = "INSERT INTO `CLOSEDCASH`" +
			"(`MONEY`,`HOST`,`HOSTSEQUENCE`,`MERCHANT_ID`) " +
			"VALUES(:money,:host,1,:merchantId)";
    private static final String DELETE_CLOSED_CASH_BY_MERCHANT = "DELETE FROM `CLOSEDCASH` " +
			"WHERE `MERCHANT_ID`=:merchantId";
    private static final String DELETE_RECEIPT_BY_ID	= "DELETE FROM `RECEIPTS` WHERE `ID`=:id";
    private static final String DELETE_RECEIPT_BY_MERCHANT_ID = "DELETE FROM `RECEIPTS` " +
			"WHERE `MERCHANT_ID`=:merchantId";
    private static final String DELETE_PAYMENT_BY_MERCHANT_ID = "DELETE FROM `PAYMENTS` " +
			"WHERE `MERCHANT_ID`=:merchantId";
    /**
     * Both counts always return one row, zero when nothing matches; FIND_PAYMENT_BY_ID filters on
     * MERCHANT_ID, not on a payment id.
     */
    private static final String FIND_RECEIPTS_BY_ID = "SELECT COUNT(*) FROM `RECEIPTS` " +
			"WHERE `ID`=:id";
    private static final String FIND_PAYMENT_BY_ID = "SELECT COUNT(*) FROM `PAYMENTS` " +
			"WHERE `MERCHANT_ID`=:merchantId";
    private static final String FIND_RECEIPT_BY_MERCHANT_ID = "SELECT COUNT(*) FROM `RECEIPTS` " +
			"WHERE `MERCHANT_ID`=:merchantId";
    
    /**
     * Only four columns are filled; all other PEOPLE columns take their table defaults.
     */
    private static final String INSERT_PEOPLE = "INSERT INTO PEOPLE (ID,NAME,ROLE,MERCHANT_ID)" +
    		" VALUES(:id,:name,:role,:merchantId)";
    private static final String INSERT_ROLE = "INSERT INTO ROLES (ID,NAME,MERCHANT_ID)" +
    		" VALUES(:id,:name,:merchantId)";
    private static final String DELETE_PEOPLE_BY_MERCHANT = "DELETE FROM PEOPLE" +
			" WHERE MERCHANT_ID=:merchantId";
    private static final String DELETE_ROLE_BY_MERCHANT = "DELETE FROM ROLES" +
			" WHERE MERCHANT_ID=:merchantId";
    /**
     * Returns one TOTAL per PAYMENTS row of the merchant, so a single-value read needs exactly one
     * payment.
     */
    private static final String FIND_AMOUNT_BY_MERCHANT = "SELECT TOTAL FROM PAYMENTS WHERE" +
			" MERCHANT_ID=:merchantId";

    private static final String REMOVE_RECEIPT_XML = "DELETE FROM RECEIPT_XML WHERE MERCHANT_ID = :merchantId";
	private static final String REMOVE_ERECEIPT = "DELETE FROM E_RECEIPT WHERE MERCHANT_ID = :merchantId";
	private static final String DELETE_VOIDED_TICKET = "DELETE FROM `VOIDED_TICKETS` WHERE `MERCHANT_ID`=:merchantId";
    
    private static final String DELETE_MERCHANT_SECURE_DETAILS_BY_MERCHANT_ID = "DELETE FROM " +
														"`MERCHANT_SECURE_DETAILS` WHERE MERCHANT_ID=:merchantId";

	private static final String REMOVE_CLOCKINOUT_OF_MERCHANT = "DELETE FROM `CLOCKINOUT` " +
            "WHERE `MERCHANT_ID`= ?";

	private static final String DELETE_PAYMENT_THIRD_PARTY_BY_MERCHANT = "DELETE FROM `PAYMENT_THIRD_PARTIES` WHERE `MERCHANT_ID`=:merchantId";
	
	private static final String DELETE_POS_CHANGESET_BY_MERCHANT_ID = "DELETE FROM `POS_CHANGESET` WHERE MERCHANT_ID=:merchantId";
    /**
     * No column list: the four values must follow the table's own column order.
     */
    private static final String SAVE_MERCHANT_PAYMENT_GATEWAY_SETTINGS="INSERT INTO MERCHANT_PAYMENT_GATEWAY values (?,?,?,?)";
    private static final String DELETE_MERCHANT_PAYMENT_GATEWAY_SETTINGS="DELETE FROM MERCHANT_PAYMENT_GATEWAY WHERE MERCHANT_ID=?";
    




    /**
     * Each :name placeholder matches a Product bean property, so this text is meant for
     * BeanPropertySqlParameterSource; PRICESELL stays fixed at 5.0.
     */
    private static final String INSERT_PRODUCT_WITH_GIVEN_PRODUCT = "INSERT INTO PRODUCTS  ( ID,         REFERENCE,         CODE,         CODETYPE,               NAME,        PRICEBUY,    PRICESELL,  CATEGORY,          OLO_CATEGORY, MOBILE_CATEGORY,        TAXCAT,      ATTRIBUTESET_ID,    STOCKCOST,  STOCKVOLUME,       IMAGE,        BUTTON_COLOR,           ISCOM,       ISSCALE,    ATTRIBUTES, KITCHEN_NAME,      RECEIPT_NAME, OLO_NAME,               MERCHANT_ID, ISOLO,    PRINTER,    SECONDARY_PRINTER, SPECIAL_TYPE, IS_CUSTOM_ATTRIBUTESET, DELETED, TAXCAT_TOGO) values (:id,   :reference,  :code,         '',       :name ,        :price,   5.0,  :categoryId, '',            '',       :taxCategoryId, null,   34.0, 44.0,         null,         '',       false,          null,   null, :kitchenName, :receiptName, :oloName, :merchantId,    true,  :printerId, :secondaryPrinterId,  null, false, false, :taxCategoryId)";
    /**
     * Only rows with ISOLO=1 and DELETED=0 come back.
     */
    private static final String GET_PRODUCTS_BY_MERCHANT = "SELECT ID, NAME, OLO_NAME, RECEIPT_NAME, MERCHANT_ID, ISCOM, SPECIAL_TYPE, PRINTER, SECONDARY_PRINTER FROM PRODUCTS WHERE MERCHANT_ID = :merchantId AND ISOLO=1 AND DELETED=0";
    /**
     * Left joins keep the product row even without an attribute set; ORDER BY line number,
     * attribute name and value line number fixes the row order for grouping.
     */
    private static final String GET_ATTRIBUTES_BY_PRODUCT_AND_MERCHANT = "SELECT p.ID AS PRODUCT_ID, p.NAME AS PRODUCT_NAME, p.OLO_NAME, p.ATTRIBUTES, p.ISCOM, p.PRICESELL, p.REFERENCE, as1.ID AS ATTRIBUTESET_ID, as1.NAME AS ATTRIBUTESET_NAME, a.ID AS ATTRIBUTE_ID, a.NAME, a.OLO_NAME AS ATT_OLO_NAME, au.LINENO, au.MAXVALUES, au.MINVALUES, av.ID AS ATTRIBUTEVALUE_ID, av.VALUE, av.OLO_VALUE, av.PRICE, p.MERCHANT_ID , p.TAXCAT, p.RECEIPT_NAME, p.KITCHEN_NAME FROM PRODUCTS p LEFT JOIN (ATTRIBUTESET as1, ATTRIBUTEUSE au) ON ( p.ATTRIBUTESET_ID = as1.ID AND p.MERCHANT_ID = as1.MERCHANT_ID AND as1.ID = au.ATTRIBUTESET_ID AND as1.MERCHANT_ID = au.MERCHANT_ID AND au.ISOLO = '1' ) LEFT JOIN ATTRIBUTE a ON (a.ID = au.ATTRIBUTE_ID AND au.MERCHANT_ID = a.MERCHANT_ID AND a.ISOLO = '1') LEFT JOIN ATTRIBUTEVALUE av ON (av.ATTRIBUTE_ID = a.ID AND av.MERCHANT_ID = a.MERCHANT_ID) WHERE p.MERCHANT_ID=:merchantId AND p.ID = :productId   ORDER BY au.LINENO, a.NAME, av.LINENO";
    /**
     * The batch id is matched against the MONEY column in both voided-ticket tables.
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
     * :version fills both VERSION and CPOSVERSION here.
     */
    private static final String INSERT_CPOS = "INSERT INTO APPLICATIONS(ID,`NAME`,VERSION,MERCHANT_ID,CPOSVERSION) VALUES(:id,:name,:version,:merchantId,:version) ";
    /**
     * No column list: the five values must follow RESOURCES' column order.
     */
    private static final String INSERT_RESOURCES = "INSERT INTO RESOURCES VALUES(:id,:name,:resType,:content,:merchantId)";
    private static final String DELETE_FROM_RESOURCES = "DELETE FROM RESOURCES WHERE MERCHANT_ID=:merchantId ";
    private static final String UPDATE_QUEUE_CONSUMERS = "UPDATE MERCHANT SET QUEUE_CONSUMERS = 1 WHERE ID = ?";
    /**
     * The merchant id is written as ADDRESS_LINE1 so SELECT_ADDRESS_BY_ADDRESS_LINE and
     * DELETE_ADDRESS can find the row again.
     */
    private static final String INSERT_ADDRESS = "INSERT INTO ADDRESS (ADDRESS_LINE1, CITY_NAME, STATE_CODE, ZIP_CODE, COUNTRY_CODE) VALUES (?, 'Los Angeles', 'CA', '90036', 'US')";
    private static final String INSERT_MERCHANT_ADDRESS = "INSERT INTO MERCHANT_ADDRESS (MERCHANT_ID, ADDRESS_ID, ADDRESS_TYPE) VALUES ( ?, ?, 'BUSINESS')";
    private static final String SELECT_ADDRESS_BY_ADDRESS_LINE = "SELECT ID FROM ADDRESS WHERE ADDRESS_LINE1 = ?";
    private static final String DELETE_ADDRESS = "DELETE FROM ADDRESS WHERE ADDRESS_LINE1=?";
    private static final String DELETE_MERCHANT_ADDRESS = "DELETE FROM MERCHANT_ADDRESS WHERE MERCHANT_ID=?";
    /**
     * Fifteen positional placeholders, in the same order as the fifteen columns listed.
     */
    private static final String SAVE_CLOCK_IN_OUT = "INSERT INTO  `CLOCKINOUT` (`ID` ,`PERSON` ,`MERCHANT_ID` ,`TYPE` ,`OT_MINUTES` ,`STANDARD_SHIFT_MINUTES` ,`TOTAL_MINUTES` ,`STANDARD_HOURLY_RATE` ,`OT_HOURLY_RATE` ,`UNPAID_MINUTES` ,`IS_AUTO_CLOCKIN` ,`IS_AUTO_CLOCKOUT` ,`CLOCKIN_TS` ,`CLOCKOUT_TS` ,`EMPLOYEE_SHIFT_ID`) VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?)";
    private static final String UPDATE_RECEIPT_REFERENCE_SQL = "UPDATE `RECEIPTS` SET `RECEIPT_REFERENCE` =:reference WHERE `ID`=:receiptId";
    private static final String REMOVE_EMPLOYEE_SHIFT_MERCHANT = "DELETE FROM EMPLOYEE_SHIFT WHERE MERCHANT_ID = ?";
    private static final String DELETE_TIPS_SHARING_BY_MERCHANT_ID = "DELETE FROM   TIPS_SHARING WHERE  MERCHANT_ID = ?";
    /**
     * START_TIME and END_TIME both take the database's current time at insert.
     */
    private static final String INSERT_COUPON = "INSERT INTO COUPON(ID,CODE,NAME,AMOUNT,AMOUNT_TYPE,MAX_AMOUNT,LIMIT_PER_USER,MAX_LIMIT,START_TIME,END_TIME,STATUS, `TYPE`) VALUES(?,?,?,?,?,?,?,?,CURTIME(),CURTIME(),?,?)";
    private static final String INSERT_MERCHANT_COUPON = "INSERT INTO MERCHANT_COUPON(MERCHANT_ID,COUPON_ID,NAME,AMOUNT,CREATED_DATE_TS,STATUS) VALUES (?,?,?,?,?,?)";
    private static final String DELETE_COUPON = "DELETE FROM COUPON WHERE ID=?";
    private static final String DELETE_MERCHANT_COUPON = "DELETE FROM MERCHANT_COUPON WHERE MERCHANT_ID=?";
    private static final String DELETE_MERCHANT_CARD_TRANSACTIONS_BY_MERCHANT_ID = "DELETE FROM   MERCHANT_CARD_TRANSACTION WHERE  MERCHANT_ID = ?";
    /**
     * Despite the name, this reads VOIDED_TICKETLINES by line id.
     */
    private static final String FIN_VOIDED_TICKETS_BY_ID = "SELECT ID,TICKET,TICKET_ID,MERCHANT_ID,VOID_TYPE FROM VOIDED_TICKETLINES WHERE ID=:id";
    private static final String FIND_BY_MERCHANT_ID = "SELECT `DB_ACCESS_CODE`,`REGISTER_ID` FROM `MERCHANT_SECURE_DETAILS` WHERE `MERCHANT_ID`=:merchantId";
    private static final String FIND_TICKET_DISCOUNT_BY_MERCHANT_ID = "SELECT * FROM `RECEIPT_DISCOUNT` WHERE `MERCHANT_ID`=:merchantId and `RECEIPT` = :ticketId";
    private static final String DELETE_DISCOUNT_BY_MERCHANT_ID = "DELETE FROM `RECEIPT_DISCOUNT` WHERE `MERCHANT_ID`=:merchantId";
    private static final String DELETE_DISCOUNT_BY_MERCHNAT_ID = "DELETE FROM `TICKETLINE_DEDUCTIONS` WHERE `MERCHANT_ID`=:merchantId";
    /**
     * Unlike SAVE_MERCHANT_SETTINGS, this also stores created and updated timestamps.
     */
    private static final String INSERT_MERCHANT_SETTING = "INSERT INTO MERCHANT_SETTINGS (ID, MERCHANT_ID, NAME, VALUE, CREATED_TIME_TS, UPDATED_TIME_TS) VALUES(:id, :merchantId, :key, :value, :createdTime,:updatedTime)";

    /**
     * Parameter names shared with the :name placeholders in the SQL above; a key must match its
     * placeholder exactly.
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
    /**
     * Start index for deriving a phone id from a merchant id; an id shorter than ten characters
     * makes substring throw StringIndexOutOfBoundsException.
     */
    private static final int IDS_SUBSTRING_VALUE = 10;
    private static final int SEED_UPPER_PARAMETER = 1000;
    private static final String PARAM_IS_GLOBAL_MODIFIER = "isGlobalModifier";
    private static final String PARAM_VALUE_ID = "valueId";
    public static final String PARAM_LINENO = "lineNo";
    /**
     * Ten positional placeholders matching the ten listed columns.
     */
    private static final String INSERT_REWARD_PROGRAM = "INSERT INTO REWARD (   ID,             NAME,   DESCRIPTION,    TERMS,          MAX_STAMP_COUNT,            MERCHANT_ID,    STATUS, CREATED_DATE_TS,   CREATED_BY,     MAX_REWARDS) VALUES (?,?,?,?,?, ?,?,?,?,?)";
    private static final String REMOVE_REWARD_PROGRAM = "DELETE FROM    REWARD WHERE  MERCHANT_ID = ? ";
    private static final String REMOVE_CUSTOMER_REWARDS = "DELETE FROM    CUSTOMER_REWARD WHERE  MERCHANT_ID = ? ";
    /**
     * Matches on CUSTOMER_ID, so it spans every merchant of that customer within the chosen shard.
     */
    private static final String REMOVE_CUSTOMER_REWARDS_BY_CUSTOMER_ID = "DELETE FROM    CUSTOMER_REWARD WHERE  CUSTOMER_ID = ? ";
    private static final String REMOVE_CUSTOMER_STAMPS = "DELETE FROM    CUSTOMER_STAMP WHERE  MERCHANT_ID = ? ";
    private static final String REMOVE_CUSTOMER_REWARD_MAP = "DELETE FROM    CUSTOMER_REWARD_MAP WHERE  MERCHANT_ID = ? ";
    private static final String REMOVE_DELIVERY_ZONE = "DELETE FROM DELIVERY_ZONE WHERE MERCHANT_ID = :merchantId";

    /**
     * Cleans up after a test that left an order behind. The merchant is found through the order,
     * and every merchant-scoped table is then cleared for that merchant.
     */
    @Override
    public void deleteOldTestMerchantData(String orderId) {
        logger.debug("Entered delete all details of merchant by order id: ( "
                + orderId + ")");
        // A null result means no order with this id remains; the else branch then runs only the
        // order helper's customer cleanup, passing an empty id.
        Order order = orderDaoTestUtil.findOrder(orderId);
        if (order != null) {
            String merchantId = order.getMerchantId();
            // The whole merchant is cleared, not just the order, by removeAllDataForMerchant's
            // fixed sequence of deletes.
            removeAllDataForMerchant(merchantId);
        } else {
            removeOrdCustomerDetails("");
        }
        logger.debug("Deleted all details of merchant by oder id: ( " + orderId
                + ")");
    }

    /**
     * Order matters: ticket numbers, orders and tickets go before catalog rows; attribute data
     * before products and products before categories; batch rows and employees before roles, since
     * PEOPLE rows made here carry a ROLE id. The MERCHANT row, its settings and address stay;
     * deleteMerchant and removeSettingsOfMerchant handle those. A merchant with no rows just
     * deletes nothing, but removePhone needs an id of at least ten characters.
     */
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

    /**
     * Private step of removeAllDataForMerchant; deletes only the merchant's PRINTERS rows, through
     * a positional statement.
     */
    private void deletePrinterConfigs(final String merchantId) {
        logger.debug("Entered delete printers for merchant with id: ( "
                + merchantId + ")");
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
        jdbcTemplate.update("DELETE FROM PRINTERS WHERE MERCHANT_ID = ?;",
                new Object[] { merchantId });
        logger.debug("deleted printers for merchant with id:( " + merchantId
                + ")");
    }

    /**
     * Builds a fuller test merchant than saveMerchant alone: merchant row and slug, a menu with
     * one product, an address, a cuisine, an admin role and user, two reward programs and three
     * settings, all keyed off the merchant id.
     */
    @Override
    public void saveMerchantSpecificAdditionalData(Merchant merchant) {
        // MerchantTestTO wraps the merchant and adds the slug; saveMerchant(MerchantTestTO) also
        // registers the shard, so it must run before any template lookup for this id.
        MerchantTestTO merchantTestTO = new MerchantTestTO(merchant);
        saveMerchant(merchantTestTO);
        final String merchantId = merchant.getId();
        final String slug = merchantTestTO.getSlug();
        // A null, empty or whitespace slug leaves SLUG untouched.
        if (StringUtils.isNotBlank(slug)) {
            setSlugForTheMerchant(merchantId, slug);
        }
        // Catalog rows use fixed ids, so a second call for the same merchant writes the same ids
        // again.
        insertBasicsForMerchant(merchantId);
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
        // Sets QUEUE_CONSUMERS to 1 for this merchant.
        jdbcTemplate.update(UPDATE_QUEUE_CONSUMERS, merchantId);
        // the merchant id doubles as the address line so the address can be looked up again
        jdbcTemplate.update("INSERT INTO ADDRESS (ADDRESS_LINE1, CITY_NAME, STATE_CODE, ZIP_CODE) VALUES (?, 'Los Angeles', 'CA', '90036')",
                merchantId);
        // The lookup expects exactly one ADDRESS row with this line; queryForObject throws when it
        // finds none or several.
        int addressId = jdbcTemplate
                .queryForObject(SELECT_ADDRESS_BY_ADDRESS_LINE,
                        new Object[] { merchantId }, Integer.class);
        jdbcTemplate.update(INSERT_MERCHANT_ADDRESS,
                merchantId, addressId);
        // The creator asks the driver for generated keys so the new CUISINE id can be read back;
        // if preparing fails, the statement is closed and the SQLException rethrown for
        // JdbcTemplate to translate.
        PreparedStatementCreator preparedStatementCreator = new PreparedStatementCreator() {

            @Override
            public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
                PreparedStatement preparedStatement = null;
                try {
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
                    throw e;
                }
                return preparedStatement;
            }
        };
        // getKey() expects exactly one generated key; intValue narrows it to the int the
        // MERCHANT_CUISINE insert binds.
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(preparedStatementCreator, keyHolder);
        int cuisineId = keyHolder.getKey().intValue();

        // MERCHANT_CUISINE ids are assigned by hand as MAX(ID) + 1, or 1 when the table is empty.
        // For example, with rows up to ID 41 the new row gets 42; with no rows, count is 0 and the
        // id stays 0 + 1 = 1.
        int merchantCuisineId = 0;
        Map<String, Object> map = jdbcTemplate
                .queryForMap("SELECT COUNT(ID), MAX(ID) FROM MERCHANT_CUISINE");
        // The casts expect the driver to return COUNT as Long and MAX(ID) as Integer; other types
        // raise ClassCastException.
        long count = (long) map.get("COUNT(ID)");
        if (count > 0) {
            merchantCuisineId = (int) map.get("MAX(ID)");
        }

        jdbcTemplate
                .update("INSERT INTO MERCHANT_CUISINE (ID, MERCHANT_ID, CUISINE_ID) VALUES (?, ?, ?)",
                        merchantCuisineId + 1, merchantId, cuisineId);
        // The role's id is the merchant id, which lets the PEOPLE insert below refer to it without
        // reading anything back.
        jdbcTemplate
                .update("INSERT INTO ROLES (ID, NAME, MERCHANT_ID) VALUES (?, 'Admin', ?)",
                        merchantId, merchantId);
        // ID, ROLE and MERCHANT_ID all take the merchant id, so the one user belongs to the
        // 'Admin' role just inserted.
        jdbcTemplate
                .update("INSERT INTO PEOPLE (ID, NAME, APPPASSWORD, PASSWORD_AES, SALT_AES, ROLE, VISIBLE, MERCHANT_ID, CLOCKEDIN, REPORT_EMAIL, FORCE_PWD_CHG) VALUES (?, 'User', 'password', '', '', ?, 0, ?, 0, 'test-admin@mail.example', 0)",
                        merchantId, merchantId, merchantId);
        // The ACTIVE reward's id equals the merchant id; insertUserCheckinAndInProgressRewardCalls
        // later writes REWARD_ID as the merchant id and so points at this row.
        jdbcTemplate.update(
                "INSERT INTO REWARD (ID, NAME, DESCRIPTION, TERMS, MAX_STAMP_COUNT, " +
                        "MERCHANT_ID, STATUS, CREATED_DATE, CREATED_BY, MAX_REWARDS)" +
                        " VALUES (?, 'Free Pizza Reward', 'Buy 3 pizzas', 'Single entry for the reward program', " +
                        "3, ?, 'ACTIVE', CURDATE(), ?, 1)", merchantId, merchantId, merchantId);
        // The INACTIVE copy takes the merchant id plus the suffix "inactive" as its id, so it
        // cannot collide with the active row.
        jdbcTemplate.update("INSERT INTO REWARD (ID, NAME, DESCRIPTION, TERMS, MAX_STAMP_COUNT, " +
                        "MERCHANT_ID, STATUS, CREATED_DATE, CREATED_BY, MAX_REWARDS)" +
                        " VALUES (?, 'Free Pizza Reward', 'Buy 3 pizzas', 'Single entry for the reward program', " +
                        "3, ?, 'INACTIVE', CURDATE(), ?, 1)", merchantId.concat("inactive"), merchantId, merchantId);
        // Adds three more settings rows, each with a fresh random id.
        saveMerchantSettings(merchantId);
    }




    /*
     * Update merchant status to disabled( non active ).
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#updateMerchantStatus(java.lang.String)
     */
    public void updateMerchantStatus(String merchantId) {
    	// Always writes IS_ACTIVE 0; updateMerchantActiveInactiveState can set either state. An
    	// unknown id updates no row and raises nothing.
    	JdbcTemplate jdbcTemplate = this.getJdbcTemplate( merchantId );
    	jdbcTemplate.update("UPDATE MERCHANT SET IS_ACTIVE = 0 WHERE ID = ?", new Object[] {merchantId} );
    }

    /*
     * update merchant slug.
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#setSlugForTheMerchant(java.lang.String, java.lang.String)
     */
    @Override
    public void setSlugForTheMerchant(String merchantId, String slug) {
        // Matches by merchant id; with no such merchant the update changes zero rows without
        // error.
        JdbcTemplate jdbcTemplate = this.getJdbcTemplate( merchantId );
        jdbcTemplate.update("UPDATE MERCHANT SET SLUG = ? WHERE ID = ?", new Object[] {slug, merchantId } );
    }

    /*
     * insert categories, attributeset, etc for merchanta.
     * @param merchantId 
     */
    private void insertBasicsForMerchant(String merchantId) {
        // Writes one linked menu: category, attribute set and tax category ids are reused by the
        // product row, and the product by the menu-slot and category links, so the inserts must
        // stay in this order.
        JdbcTemplate jdbcTemplate = this.getJdbcTemplate( merchantId );
		    // No column list: the 22 values follow the table's column order, and the merchant id
		    // is the seventh.
		    jdbcTemplate.update("INSERT INTO CATEGORIES VALUES('CATEGORIES','Italian',1,NULL,NULL,'#000000',?,'Pizzas, Pastas, etc.',1,NULL,NULL,NULL,1,1,1,3,NULL,NULL,NULL,NULL,NULL,NULL);", new Object[] { merchantId } );
        jdbcTemplate.update("INSERT INTO ATTRIBUTESET (ID, NAME, MERCHANT_ID) VALUES ('ATTRIBUTESET', 'Custom attribute set for product', ?);", new Object[] { merchantId } );
        jdbcTemplate.update("INSERT INTO TAXCATEGORIES (ID, NAME, MERCHANT_ID) VALUES ('TAXCATEGORIES','Taxes for merchant', ?);", new Object[] { merchantId } );
        jdbcTemplate.update("INSERT INTO PRODUCTS (ID, REFERENCE, CODE, CODETYPE, NAME, PRICEBUY, PRICESELL, CATEGORY, OLO_CATEGORY, MOBILE_CATEGORY, TAXCAT, ATTRIBUTESET_ID, IS_CUSTOM_ATTRIBUTESET, STOCKCOST, STOCKVOLUME, MERCHANT_ID) VALUES ('PRODUCTS', 'Ref', 'Code', 'CodeType', 'FOUR CHEESE Pizza', 1000, 1500, 'CATEGORIES', 'CATEGORIES', 'CATEGORIES', 'TAXCATEGORIES', 'ATTRIBUTESET', 1, 200, 50, ?);", new Object[] { merchantId });

        /*ALL TIMES:*/
        jdbcTemplate.update("INSERT INTO MENUSESSIONS (ID, NAME, MERCHANT_ID, LINENO) VALUES ('MENUSESSIONS', 'All time pizza menu', ?, 11);", new Object[] { merchantId });
        // Covers today from 08:00:00 to 23:59:59, with SEQUENCE 0.
        jdbcTemplate.update("INSERT INTO MENUSESSIONSLOTS (ID, MENUSESSIONS_ID, DAYOFWEEK, MERCHANT_DAYOFWEEK, FROMTIME, TOTIME, AVAILABLE, MERCHANT_ID, SEQUENCE, IS_ACTIVE) VALUES ('MENUSESSIONSLOTS', 'MENUSESSIONS', DAYOFWEEK(CURDATE()), DAYOFWEEK(CURDATE()), (TIME('08:00:00')), (TIME('23:59:59')), 1, ?, 0, 1);", new Object[] { merchantId });
        // This slot covers 00:00:00 to 07:59:59 of the next day while MERCHANT_DAYOFWEEK stays
        // today. On a Saturday (7) the stored DAYOFWEEK wraps back to 1, Sunday.
        jdbcTemplate.update("INSERT INTO MENUSESSIONSLOTS (ID, MENUSESSIONS_ID, DAYOFWEEK, MERCHANT_DAYOFWEEK, FROMTIME, TOTIME, AVAILABLE, MERCHANT_ID, SEQUENCE, IS_ACTIVE) VALUES ('MENUSESSIONSLOTS', 'MENUSESSIONS', DAYOFWEEK(CURDATE()) % 7 + 1, DAYOFWEEK(CURDATE()), (TIME('00:00:00')), (TIME('07:59:59')), 1, ?, 1, 1);", new Object[] { merchantId });
        //Adding merchant pizza to that menu.
        jdbcTemplate.update("INSERT INTO PRODUCTS_MENUSESSIONSLOTS VALUES ('PRODUCTS','MENUSESSIONSLOTS',?);", new Object[] { merchantId });

        //Add product to products_cat table.
        jdbcTemplate.update("INSERT INTO PRODUCTS_CAT (PRODUCT, CATORDER, MERCHANT_ID, ISOLO, ISPOS) VALUES ('PRODUCTS', null, ?, 1, 1);",new Object[] { merchantId });

        // The schema-qualified name sends this insert to that schema whatever the connection's
        // default is. VALIDFROM is five days before today, and VALIDFROM_TS the same instant in
        // milliseconds; the rate is 0.1.
        jdbcTemplate.update("INSERT INTO ZALVOTOR.TAXES (ID, NAME, VALIDFROM, CATEGORY, CUSTCATEGORY, RATE, RATECASCADE, RATEORDER, MERCHANT_ID, VALIDFROM_TS) VALUES ('TAX', 'Tax Standard', DATE_ADD(CURDATE(), INTERVAL '-5' DAY), 'TAXCATEGORIES', NULL, 0.1, 0, 1, ?, (UNIX_TIMESTAMP(DATE_ADD(CURDATE(), INTERVAL '-5' DAY))* 1000));",
            new Object[]{merchantId});
    }

    /*
     * insert specific merchant to DB.
     * @param merchant 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#saveMerchant(com.zalvotor.common.core.to.MerchantTestTO)
     */
    public void saveMerchant( MerchantTestTO merchant ) {
        // The Redis key is the lowercased id, while the MERCHANT row keeps the id as given;
        // saveMerchant(Merchant) uses the id unchanged for both.
        String merchantId = merchant.getId();
        addMerchantInfoToShard(merchantId.toLowerCase());
        LOGGER.debug("Entered saveMerchant( " + merchant + ")");
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );

        MapSqlParameterSource parameters = getParamsForMerchantCreation( merchant );

        // Only the MERCHANT row is written here; unlike saveMerchant(Merchant), phone and address
        // are not handled.
        namedParameterJdbcTemplate.update("INSERT INTO MERCHANT (ID, MERCHANT_NAME, IS_ACTIVE, PIN, MERCHANT_TYPE, MERCHANT_STATUS," +
                " IS_DAYLIGHT_SAVING, IS_TAKE_OUT_AVAILABLE, IS_DELIVERY_AVAILABLE, IS_DINE_IN_AVAILABLE,IS_DATA_COMPLETE,LAT,LNG," +
                "TIME_ZONE,SHOW_IN_DIRECTORY,SHOW_IN_IPHONE,PAYPAL_LOCATION_ID, BASE_IMG_URL, BG_IMG_ADDR, FACEBOOK_ADDRESS, YELP_ADDRESS," +
                " TWITTER_ADDRESS, CRM_ID)" +
                "VALUES (:id,:merchantName,:isActive,:pin, :merchantType,:merchantStatus,:isDaylightSaving,:isTakeOutAvailable," +
                ":isDeliveryAvailable,:isDineInAvailable,:isDataComplete,:lat,:lng,:timeZone,:showInDirectory,:showInIPhone," +
                ":paypalLocationId, :baseImgUrl, :bgImgAddr, 'fb_address_is_here', 'yelp_address_is_here', 'twitter_address_is_here', 'crm_id')", parameters);

        // A missing online-order flag counts as enabled, so the stored setting is "true" unless
        // the merchant says false.
        boolean isOnlineOrderEnabled = merchant.isIsOnlineOrderAvailable() != null ? merchant.isIsOnlineOrderAvailable() : true;

        // Stored through the key/value overload, which also stamps created and updated times.
        saveMerchantSettings( merchantId, "ONLINE.ORDERING.ENABLED", Boolean.toString( isOnlineOrderEnabled ) );

        LOGGER.debug("saved merchant object with id:( " + merchantId + ")");

    }

    /*
     * add merchant info to shards
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#addMerchantInfoToShard(java.lang.String)
     */
    public String addMerchantInfoToShard(String merchantId) {
        // The loaded shard ids are copied into a list so one can be picked by index. With three
        // shards nextInt(3) yields 0, 1 or 2; an empty set makes nextInt(0) throw
        // IllegalArgumentException.
        List<String> shardIdList = new ArrayList<String>(getDataSourceFactory().getLoadedShardIdSet());
        int item = new Random().nextInt(shardIdList.size());
        String shardId = shardIdList.get(item);
        // A pooled connection is borrowed here and handed back by close() after the write.
        Jedis jedis = redisService.getResource();
        Shard shard = new Shard();
        shard.setShardId(shardId);
        // SET replaces any entry already stored under this merchant id, so the last call wins.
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
        // AMOUNT, MAX_AMOUNT and MAX_LIMIT all take the coupon's max amount; AMOUNT_TYPE is null,
        // LIMIT_PER_USER 1 and TYPE 2. A null status throws NullPointerException before the
        // insert.
        JdbcTemplate jdbcTemplate = this.getJdbcTemplate(merchantId);
        jdbcTemplate.update("INSERT INTO COUPON(ID,CODE,NAME,AMOUNT,AMOUNT_TYPE,MAX_AMOUNT,LIMIT_PER_USER,MAX_LIMIT,START_TIME,END_TIME,STATUS, `TYPE`) VALUES(?,?,?,?,?,?,?,?,CURTIME(),CURTIME(),?,?)", new Object[]{coupon.getId(), coupon.getCode(), coupon.getName(), coupon.getMaxAmount(), null, coupon.getMaxAmount(), 1, coupon.getMaxAmount(), coupon.getStatus().name(), 2});
    }

    /*
     * Insert new merchant coupon for merchant( request coupon for merchant).
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#insertMerchantCoupon(java.lang.String, com.zalvotor.beans.paypal.Coupon)
     */
    public void insertMerchantCoupon(String merchantId, Coupon coupon) {
        // CREATED_DATE_TS is the JVM's current time in milliseconds; NAME, AMOUNT and STATUS are
        // copied from the coupon.
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
        jdbcTemplate.update("INSERT INTO MERCHANT_COUPON(MERCHANT_ID,COUPON_ID,NAME,AMOUNT,CREATED_DATE_TS,STATUS) VALUES (?,?,?,?,?,?)", new Object[]{merchantId, coupon.getId(), coupon.getName(), coupon.getMaxAmount(), System.currentTimeMillis(), coupon.getStatus().name()});
    }

    /*
     * Remove coupon from DB.
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#removeCoupon(java.lang.String, java.lang.String)
     */
    public void removeCoupon(String merchantId, String id ) {
        // Deletes by coupon id alone; the merchant id only picks the template.
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
        jdbcTemplate.update("DELETE FROM COUPON WHERE ID=?",new Object[]{id});
    }

    /*
     * remove merchant coupon( user request coupon for merchant ).
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#removeMerchantCoupon(java.lang.String)
     */
    public void removeMerchantCoupon(String merchantId) {
        // Removes every coupon request of the merchant in one statement.
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
        jdbcTemplate.update("DELETE FROM MERCHANT_COUPON WHERE MERCHANT_ID=?",new Object[]{merchantId});
    }

    /*
     * Insert Sessions(menus and day related settings) for merchant.
     * @param merchantId 
     * @see com.zalvotor.common.core.MerchantDaoTestUtil#insertSessionsForMerchant(java.lang.String)
     */
    @Override
    public void insertSessionsForMerchant(String merchantId) {
        // Writes the same fixed MENUSESSIONS and first MENUSESSIONSLOTS ids as
        // insertBasicsForMerchant, but only the 08:00 to 23:59:59 slot for today.
        logger.debug("Entered insertSessionsForMerchant( " + merchantId + ")");
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
        /*ALL TIMES:*/
        jdbcTemplate.update("INSERT INTO MENUSESSIONS (ID, NAME, MERCHANT_ID, LINENO) VALUES ('MENUSESSIONS', 'All time pizza menu', ?, 11);", new Object[] { merchantId });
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
        // Writes three settings rows in a row; each insert reuses one parameter source.
        LOGGER.debug("Entered saveMerchantSettings( " + merchantId + ")");
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        // addValue replaces an existing key, so overwriting id, name and value before each insert
        // turns the one source into three distinct rows.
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
        // The keys must match the placeholders of the MERCHANT insert in both saveMerchant
        // overloads. merchantType.name() needs a non-null type; a null showInDirectory or iPhone
        // flag becomes 1.
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("id", merchant.getId());
        parameters.addValue("merchantName", merchant.getName());
        parameters.addValue("isActive", merchant.isActive());
        parameters.addValue("pin", merchant.getPin());
        parameters.addValue("merchantType", merchant.getMerchantType().name());
        parameters.addValue("merchantStatus", merchant.getMerchantStatus());
        // The availability flags, daylight saving and data-complete values are fixed; the
        // merchant's own values for them are not read.
        parameters.addValue("isDaylightSaving", 1);
        parameters.addValue("isTakeOutAvailable", 1);
        parameters.addValue("isDeliveryAvailable", 1);
        parameters.addValue("isDineInAvailable", 1);
        parameters.addValue("isDataComplete", 0);
        // Latitude and longitude are always 0.0.
        parameters.addValue("lat", Double.valueOf("0"));
        parameters.addValue("lng", Double.valueOf("0"));
        parameters.addValue("timeZone", merchant.getTimeZone());
        parameters.addValue("showInDirectory", merchant.isShowInDirectory() == null ? 1 : merchant.isShowInDirectory());
        parameters.addValue("showInIPhone", merchant.isIPhoneEnabled() == null ? 1 : merchant.isIPhoneEnabled());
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
        // The shard entry is written before the template for this merchant is fetched on the next
        // line.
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

        // Only the phone's presence is checked; insertPhone writes fixed number parts and derives
        // the phone id from the merchant id, so its id must have at least ten characters.
        if( phone != null ) {
		    insertPhone(merchant.getId());
        }

        Address address = merchant.getAddress();

        // Only presence is checked: city, state, zip and country are fixed, and ADDRESS_LINE1 is
        // set to the merchant id so deleteMerchant can delete the row by that line.
        if( address != null ) {
            JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
            jdbcTemplate.update("INSERT INTO ADDRESS (ADDRESS_LINE1, CITY_NAME, STATE_CODE, ZIP_CODE, COUNTRY_CODE) VALUES (?, 'Los Angeles', 'CA', '90036', 'US')", new Object[]{merchant.getId()});

            // queryForObject expects exactly one ADDRESS row with this line and throws on zero or
            // several.
            int addressId = jdbcTemplate.queryForObject("SELECT ID FROM ADDRESS WHERE ADDRESS_LINE1 = ?", new Object[]{merchant.getId()}, Integer.class);

            jdbcTemplate.update("INSERT INTO MERCHANT_ADDRESS (MERCHANT_ID, ADDRESS_ID, ADDRESS_TYPE) VALUES ( ?, ?, 'BUSINESS')", new Object[]{merchant.getId(), addressId});
        }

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
        // Deletes dependent rows first (shift history, merchant-address link, address,
        // merchant-phone link, phone) and the MERCHANT row last.
        logger.debug("entered deleteMerchant: ( " + merchantId + " )");
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("id", merchantId);
        parameters.addValue("merchantId", merchantId);
        // The phone id is recomputed with the same substring rule as insertPhone, so both name the
        // same PHONE row.
        parameters.addValue("phoneId", merchantId.substring(IDS_SUBSTRING_VALUE));


        getJdbcTemplate(merchantId).update("DELETE FROM `STANDARD_SHIFT_HISTORY` WHERE `MERCHANT_ID` = ?", new Object[]{merchantId});
        getJdbcTemplate(merchantId).update("DELETE FROM MERCHANT_ADDRESS WHERE MERCHANT_ID=?", new Object[]{merchantId});
        // The address is found through the merchant id stored as its first line.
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
        // History and shift rows of the employee go before the PEOPLE row itself; the merchant id
        // only picks the template.
        logger.debug("entered removeEmployee - ZALVOTOR: ( " + employeeId + " )");
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("id", employeeId);
        getJdbcTemplate(merchantId).update("DELETE FROM `PAYMENT_TYPE_HISTORY` WHERE `PEOPLE_ID` = ? ", new Object[]{employeeId});
        getJdbcTemplate(merchantId).update("DELETE FROM `EMPLOYEE_SHIFT` WHERE `PERSON` = ? ", new Object[]{employeeId});
        namedParameterJdbcTemplate.update("DELETE FROM `PEOPLE` WHERE `ID`=:id", parameters);
        logger.debug("deleted employee object with id: ( " + employeeId + " )");
    }

    /**
     * Test-data helpers for merchants. Removes and inserts merchant rows across
     * related tables (payments, tickets, tips, categories, batches and settings)
     * through the JDBC template of the merchant's shard.
     */
	/**
	 * Updates the active/inactive state of a merchant with the given id.
	 * 
	 * @param merchantId
	 *            the merchant id to update.
	 * @param state
	 *            if true, merchant will become active; if false merchant will
	 *            become inactive.
	 */
	@Override
	public void updateMerchantActiveInactiveState(final String merchantId,
			final boolean state) {
		// Binds the boolean directly to IS_ACTIVE; an unknown merchant id updates no row.
		logger.debug("entered updateMerchantActiveInactiveState: ( "+ merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);
		parameters.addValue("isActive", state);
		namedParameterJdbcTemplate.update(
				"UPDATE MERCHANT SET IS_ACTIVE = :isActive WHERE ID = :merchantId",
				parameters);
		logger.debug("updated merchant active/inactive state: (" + state+ " )");
	}

	/**
	 * Removes all application specific settings for the given merchant.
	 * 
	 * @param merchantId
	 *            the merchant id of settings to delete.
	 */
	@Override
	public void deleteMerchantApplicationSettings(final String merchantId) {
		// Clears every APPLICATIONS row of the merchant, including one written by
		// insertCPOSVerisonByMerchantId.
		logger.debug("entered deleteMerchantApplicationSettings: ( "+ merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("id", merchantId);
		namedParameterJdbcTemplate
				.update("DELETE FROM `APPLICATIONS` WHERE `MERCHANT_ID`=:id",
						parameters);
		logger.debug("deleted merchant app settings with id: ( " + merchantId + " )");
	}

	/**
	 * Deletes the roles of the given merchant id.
	 */
	@Override
	public void deleteRolesOfMerchant(String merchantId) {
		// Run after the merchant's PEOPLE rows are gone, as removeAllDataForMerchant does, since
		// users made here refer to a role id.
		logger.debug("entered deleteRolesOfMerchant:  ("+ merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("id", merchantId);
		namedParameterJdbcTemplate.update(
				"DELETE FROM `ROLES` WHERE `MERCHANT_ID`=:id", parameters);
		logger.debug("deleted merchant roles with id: ( " + merchantId + " )");
	}

	/**
	 * Method to save Payment Gateway settings for the merchant
	 * 
	 * @param merchantId
	 *            , the merchant id
	 */
	@Override
	public void savePaymentSettings(String merchantId) {
		// Writes key/value rows per gateway: four for gateway "2", whose active flag is "false",
		// and seven for gateway "4", whose active flag is "true". Each row is (merchant id,
		// gateway id, key, value).
		logger.debug("entered savePaymentSettings: ( " + merchantId + " )");

		// Magensa settings (gateway 2)
		getJdbcTemplate(merchantId).update(
				"INSERT INTO MERCHANT_PAYMENT_GATEWAY values (?,?,?,?)",
				new Object[] { merchantId, "2", "active", "false" });
		getJdbcTemplate(merchantId).update(
				"INSERT INTO MERCHANT_PAYMENT_GATEWAY values (?,?,?,?)",
				new Object[] { merchantId, "2", "UPDATED_TIME_TS", "1234567" });
		getJdbcTemplate(merchantId).update(
				"INSERT INTO MERCHANT_PAYMENT_GATEWAY values (?,?,?,?)",
				new Object[] { merchantId, "2", "MAGENSA_MERCHANT_ID",
						"wertyui" });
		getJdbcTemplate(merchantId).update(
				"INSERT INTO MERCHANT_PAYMENT_GATEWAY values (?,?,?,?)",
				new Object[] { merchantId, "2", "MAGENSA_MERCHANT_PASSWORD",
						"!@#$%^&*" });

		// WorldPay settings (gateway 4)
		getJdbcTemplate(merchantId).update(
				"INSERT INTO MERCHANT_PAYMENT_GATEWAY values (?,?,?,?)",
				new Object[] { merchantId, "4", "active", "true" });
		getJdbcTemplate(merchantId).update(
				"INSERT INTO MERCHANT_PAYMENT_GATEWAY values (?,?,?,?)",
				new Object[] { merchantId, "4", "UPDATED_TIME_TS", "1234567" });
		getJdbcTemplate(merchantId)
				.update("INSERT INTO MERCHANT_PAYMENT_GATEWAY values (?,?,?,?)",
						new Object[] { merchantId, "4",
								"MERCHANT_PARTNERS_ACCOUNT_ID", "wertyu" });
		getJdbcTemplate(merchantId).update(
				"INSERT INTO MERCHANT_PAYMENT_GATEWAY values (?,?,?,?)",
				new Object[] { merchantId, "4", "MERCHANT_PARTNERS_PIN",
						"22222" });
		getJdbcTemplate(merchantId).update(
				"INSERT INTO MERCHANT_PAYMENT_GATEWAY values (?,?,?,?)",
				new Object[] { merchantId, "4", "MERCHANT_SUB_ID", "3121212" });
		getJdbcTemplate(merchantId).update(
				"INSERT INTO MERCHANT_PAYMENT_GATEWAY values (?,?,?,?)",
				new Object[] { merchantId, "4", "WORLDPAY_MERCHANT_ID",
						"3121212" });
		getJdbcTemplate(merchantId).update(
				"INSERT INTO MERCHANT_PAYMENT_GATEWAY values (?,?,?,?)",
				new Object[] { merchantId, "4", "WORLDPAY_TERMINAL_ID",
						"3121212" });

	}

	/**
	 * Method to remove Payment Gateway settings from the merchant payment
	 * gateway table
	 * 
	 * @param merchantId
	 *            , the merchant id
	 */
	@Override
	public void removePaymentSettings(String merchantId) {
		// One delete clears the rows of both gateways written by savePaymentSettings.
		logger.debug("entered removePaymentSettings: ( " + merchantId + " )");
		getJdbcTemplate(merchantId).update("DELETE FROM "
				+ "MERCHANT_PAYMENT_GATEWAY " + "WHERE " + "MERCHANT_ID=?",
				new Object[] { merchantId });
	}

	@Override
	public void deleteReportUsage(String merchantId) {
		// Clears all REPORT_USAGE rows for the merchant.
		logger.debug("entered deleteReportUsage: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("id", merchantId);
		namedParameterJdbcTemplate.update(
				"DELETE FROM `REPORT_USAGE` WHERE `MERCHANT_ID`=:id",
				parameters);
		logger.debug("Removed Report Usage for merchantId: ( " + merchantId + " )");
	}

	@Override
	public void insertBatch(String merchantId, String money, String dateEnd,
			String seq, String receiptId) {
		// Writes one batch: a CLOSEDCASH row keyed by money, then a RECEIPTS row and a RECEIPT_XML
		// row that share receiptId and the same money value.
		logger.debug("entered insertBatch: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource parasForClosedCash = new MapSqlParameterSource();
		MapSqlParameterSource parasForReceipts = new MapSqlParameterSource();

		// The CLOSEDCASH text binds MERCHANT_ID through :id, so the merchant id is stored under
		// that key here.
		parasForClosedCash.addValue("id", merchantId);
		parasForClosedCash.addValue("money", money);
		parasForClosedCash.addValue("dateEnd", dateEnd);
		parasForClosedCash.addValue("seq", seq);

		parasForReceipts.addValue("id", receiptId);
		parasForReceipts.addValue("merchantId", merchantId);
		parasForReceipts.addValue("money", money);

		// dateEnd and seq are passed to the database as given strings; host, start time, drawer
		// cash and discrepancy are fixed.
		String query = "INSERT INTO CLOSEDCASH (`MONEY`, `HOST`, `HOSTSEQUENCE`,"
				+ " `DATESTART`, `DATEEND`, `MERCHANT_ID`, `CASH_IN_DRAWER`,"
				+ " `DISCREPANCY`) VALUES (:money,'host.example',:seq,'2013-01-04 11:52:27',:dateEnd,"
				+ ":id,'2000.00','500.00')";
		namedParameterJdbcTemplate.update(query, parasForClosedCash);

		query = "INSERT INTO RECEIPTS (`ID`, `MONEY`, `DATENEW`, `ATTRIBUTES`, "
				+ "`MERCHANT_ID`) VALUES (:id,:money,'2013-01-04 11:52:27',null, :merchantId)";
		namedParameterJdbcTemplate.update(query, parasForReceipts);

		query = "INSERT INTO RECEIPT_XML (`ID`, `MERCHANT_ID`, `RECEIPT_XML`) VALUES"
				+ " (:id, :merchantId, '<ticket><order><item></item></order></ticket>')";
		// The same parameter source serves both inserts, so the XML row's ID equals the receipt's
		// ID.
		namedParameterJdbcTemplate.update(query, parasForReceipts);

		logger.debug("Inserted Batch for merchantId: ( " + merchantId + " )");
	}

	@Override
	public void removeBatch(String merchantId) {
		// Reverse of the batch and payment inserts: tips, payments, receipt discounts and receipt
		// XML go before RECEIPTS, and CLOSEDCASH last.
		logger.debug("entered removeBatch: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);
		String query = "DELETE FROM TIPLINES WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, parameters);
		query = "DELETE FROM PAYMENTS WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, parameters);
		query = "DELETE FROM RECEIPT_DISCOUNT WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, parameters);
		query = "DELETE FROM RECEIPT_XML WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, parameters);
		query = "DELETE FROM RECEIPTS WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, parameters);
		query = "DELETE FROM CLOSEDCASH WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, parameters);
		logger.debug("Removed Batch for merchantId: ( " + merchantId + " )");
	}

	@Override
	public void insertPayment(String paymentId, String merchantId,
			String receiptId) {
		// TOTAL is always 10000 and PAYMENT the literal 'val'; the receipt id links the payment to
		// a receipt from insertBatch or insertReceipts.
		logger.debug("entered insertPayment: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("id", paymentId);
		paras.addValue("merchantId", merchantId);
		// findAmountByMerchantId reads this back; with one payment it returns 10000.
		paras.addValue("total", Double.valueOf("10000"));
		paras.addValue("receiptId", receiptId);
		String query = "INSERT INTO PAYMENTS "
				+ "(ID, "
				+ "    RECEIPT, "
				+ "    PAYMENT, "
				+ "    TOTAL, "
				+ "MERCHANT_ID) VALUES (:id,:receiptId,'val',:total,:merchantId)";
		namedParameterJdbcTemplate.update(query, paras);
		logger.debug("Inserted Payment for merchantId: ( " + merchantId + " )");
	}

	@Override
	public void removePayment(String merchantId) {
		// Deletes every payment of the merchant, whatever its receipt.
		logger.debug("entered removePayment: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		String query = "DELETE FROM PAYMENTS WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, paras);
		logger.debug("Removed Payment for merchantId: ( " + merchantId + " )");
	}

	@Override
	public void removeEmployeesOfMerchant(String merchantId) {
		// Clears payment-type history and shifts before PEOPLE; unlike removeEmployees it leaves
		// CLOCKINOUT rows alone.
		logger.debug("entered removeEmployeesOfMerchant: ( "+ merchantId + " )");
		getJdbcTemplate(merchantId).update(
				"DELETE FROM `PAYMENT_TYPE_HISTORY` WHERE `MERCHANT_ID`= ?",
				new Object[] { merchantId });
		getJdbcTemplate(merchantId).update(
				"DELETE FROM `EMPLOYEE_SHIFT` WHERE `MERCHANT_ID`= ?",
				new Object[] { merchantId });
		getJdbcTemplate(merchantId).update(
				"DELETE FROM `PEOPLE` WHERE `MERCHANT_ID`= ?",
				new Object[] { merchantId });
		logger.debug("Deleted employees of merchant with id: ( " + merchantId+ " )");
	}

	@Override
	public void removeSettingsOfMerchant(String merchantId) {
		// Removes every MERCHANT_SETTINGS row, including the ones saveMerchant and
		// saveMerchantSettings write.
		logger.debug("entered removeSettingsOfMerchant: ( " + merchantId
				+ " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("id", merchantId);
		String query = "DELETE FROM `MERCHANT_SETTINGS` WHERE `MERCHANT_ID`=:id";
		namedParameterJdbcTemplate.update(query, paras);
		logger.debug("Deleted settings of merchant with id: ( " + merchantId
				+ " )");
	}

	@Override
	public void insertTicket(String merchantId, String receiptId,
			String employeeId) {
		// The ticket's ID is the receipt id; order id and receipt number stay null, so TICKETID
		// and OLOID are empty.
		logger.debug("entered insertTicket: ( " + merchantId + " ) ");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("employeeId", employeeId);
		paras.addValue("merchantId", merchantId);
		paras.addValue("id", receiptId);
		paras.addValue("oloId", null);
		paras.addValue("receiptNumber", null);
		String query = "INSERT INTO TICKETS "
				+ "(ID, "
				+ "   TICKETTYPE, "
				+ "    TICKETID, "
				+ "    PERSON,"
				+ "MERCHANT_ID, STATUS, OLOID) VALUES (:id, '0', :receiptNumber, :employeeId, :merchantId, '0', :oloId)";
		namedParameterJdbcTemplate.update(query, paras);
		logger.debug("Inserted ticket for merchant with id: ( " + merchantId
				+ " )");
	}

	@Override
	public void insertTicket(String merchantId, String receiptId,
			String employeeId, String orderId, String receiptNumber) {
		// Same row as the three-argument overload but with OLOID and TICKETID filled from the
		// order id and receipt number.
		logger.debug("entered insertTicket: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("employeeId", employeeId);
		paras.addValue("merchantId", merchantId);
		paras.addValue("id", receiptId);
		paras.addValue("oloId", orderId);
		paras.addValue("receiptNumber", receiptNumber);
		String query = "INSERT INTO TICKETS "
				+ "(ID, "
				+ "   TICKETTYPE, "
				+ "    TICKETID, "
				+ "    PERSON,"
				+ "MERCHANT_ID, STATUS, OLOID) VALUES (:id, '0', :receiptNumber, :employeeId, :merchantId, '0', :oloId)";
		namedParameterJdbcTemplate.update(query, paras);
		logger.debug("Inserted ticket for merchant with id: ( " + merchantId
				+ " )");
	}

	@Override
	public void removeTickets(String merchantId) {
		// Line deductions and lines go before TICKETS, the rows they belong to.
		logger.debug("entered removeTickets: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		String query = "DELETE FROM TICKETLINE_DEDUCTIONS WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, paras);
		query = "DELETE FROM TICKETLINES WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, paras);
		query = "DELETE FROM TICKETS WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, paras);
		logger.debug("Removed tickets for merchant with id: ( " + merchantId
				+ " )");

	}

	@Override
	public void removeTicketsNums(String merchantId) {
		// Clears the merchant's TICKETSNUM rows; removeTicketsnumDetails runs the same delete.
		logger.debug("entered removeTicketsNums: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		String query = "DELETE FROM TICKETSNUM WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, paras);
		logger.debug("Removed ticketsNums for merchant with id: ( " + merchantId
				+ " )");

	}

	@Override
	public void removeTicketsNumRefunds(String merchantId) {
		// Clears TICKETSNUM_REFUND rows only; TICKETSNUM is left to the methods above.
		logger.debug("entered removeTicketsNumRefunds: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		String query = "DELETE FROM TICKETSNUM_REFUND WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, paras);
		logger.debug("Removed ticketsNumRefunds for merchant with id: ( "
				+ merchantId + " )");

	}

	@Override
	public void removeTipsOfMerchant(String merchantId) {
		// Clears all TIPLINES rows of the merchant, as the first step of removeBatch also does.
		logger.debug("entered removeTipsOfMerchant: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		String query = "DELETE FROM TIPLINES WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, paras);
		logger.debug("Removed tips for merchant with id: ( " + merchantId + " )");

	}

	@Override
	public Tips getTipsOfMerchant(final String merchantId) {
		// Maps each TIPLINES row of the merchant to a Tip and collects them in a Tips wrapper.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		String query = "SELECT ID, PAYMENT, AMOUNT, REMARK, MERCHANT_ID, CREATED_DATE_TS FROM TIPLINES WHERE MERCHANT_ID =:merchantId";
		List<Tip> tipList = namedParameterJdbcTemplate.query(query, parameters,
				new RowMapper<Tip>() {

					@Override
					public Tip mapRow(final ResultSet rs, final int rowNum)
							throws SQLException {
						Tip tip = new Tip();
						tip.setAmount(rs.getBigDecimal("AMOUNT"));
						tip.setStatus(TipStatusEnum.fromValue(rs
								.getString("REMARK")));
						// The timestamp is read as text and parsed to Long; a null column stays
						// null, and non-numeric text throws NumberFormatException.
						String createdDate = rs.getString("CREATED_DATE_TS");
						tip.setCreatedDate(createdDate == null ? null : Long
								.valueOf(createdDate));
						tip.setId(rs.getString("ID"));
						tip.setMerchantId(rs.getString("MERCHANT_ID"));
						return tip;
					}

				});
		// With no rows the wrapper's list stays empty; null is never returned.
		Tips tips = new Tips();
		tips.getTips().addAll(tipList);
		return tips;
	}

	@Override
	public void insertCategories(String merchantId, boolean subCatNeeded) {

		// Writes root category CatId and, when asked, SubCatId under it; insertProductData refers
		// to both ids.
		logger.debug("entered insertCategories: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		paras.addValue("parentId", null);
		paras.addValue("catId", "CatId");
		String query = "INSERT INTO CATEGORIES (ID,    NAME, PARENTID, MERCHANT_ID) VALUES (:catId, 'Name', :parentId, :merchantId)";
		namedParameterJdbcTemplate.update(query, paras);

		// Overwriting parentId and catId on the same source turns the second insert into the child
		// of CatId.
		if (subCatNeeded) {
			paras.addValue("parentId", "CatId");
			paras.addValue("catId", "SubCatId");
			query = "INSERT INTO CATEGORIES (ID,    NAME, PARENTID, MERCHANT_ID) VALUES (:catId, 'Name', :parentId, :merchantId)";
			namedParameterJdbcTemplate.update(query, paras);
		}
		logger.debug("Inserted root category for merchant with id: ( "
				+ merchantId + " )");
	}

	@Override
	public void removeCategories(String merchantId) {
		logger.debug("entered removeCategories: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		// child categories first, then the roots they refer to
		String query = "DELETE FROM CATEGORIES WHERE MERCHANT_ID = :merchantId AND PARENTID IS NOT NULL";
		namedParameterJdbcTemplate.update(query, paras);

		query = "DELETE FROM CATEGORIES WHERE MERCHANT_ID = :merchantId AND PARENTID IS NULL";
		namedParameterJdbcTemplate.update(query, paras);
		logger.debug("Removed root categories of merchant with id: ( "
				+ merchantId + " )");
	}


	@Override
	public void insertProductData(String merchantId, boolean subProdsNeeded) {
		// Builds the tax chain and product ProdId in CatId. With subProdsNeeded it also adds
		// SubProdId in SubCatId and the combo ProdId2, so insertCategories(merchantId, true)
		// should have written both categories. Fixed ids mean a second call writes the same ids
		// again.
		logger.debug("entered insertProductData: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("id", "ProdId");
		paras.addValue("merchantId", merchantId);
		paras.addValue("isCom", false);
		paras.addValue("catId", "CatId");
		paras.addValue("catIdToGo", "CatId");
		paras.addValue("taxQualifier", "TAX");

		// Tax category 'TaxId', customer category 'order-test-1' and tax 'TaxId' all go in before
		// the product, whose TAXCAT refers to 'TaxId'.
		String sqlTaxCategory = "INSERT INTO TAXCATEGORIES (ID, NAME, MERCHANT_ID) VALUES ('TaxId', 'TaxType', :merchantId)";
		namedParameterJdbcTemplate.update(sqlTaxCategory, paras);

		String sqlCustCat = "insert into TAXCUSTCATEGORIES (ID, NAME, MERCHANT_ID) values ('order-test-1', 'Cus Tag Category', :merchantId)";
		namedParameterJdbcTemplate.update(sqlCustCat, paras);

		String sqlTax = "insert into TAXES (ID, NAME, VALIDFROM, CATEGORY, CUSTCATEGORY, PARENTID, RATE, RATECASCADE, RATEORDER, MERCHANT_ID, TAX_QUALIFIER) values ('TaxId', '20% VAT', '2012-11-14 11:25:05', 'TaxId', 'order-test-1', null, 0.2, false, null, :merchantId, :taxQualifier)";
		namedParameterJdbcTemplate.update(sqlTax, paras);

		String sqlProductCat = "INSERT INTO PRODUCTS_CAT (PRODUCT, MERCHANT_ID) VALUES (:id, :merchantId)";
		String sql = "INSERT INTO PRODUCTS (ID, REFERENCE, CODE, CODETYPE, NAME, PRICEBUY, PRICESELL, CATEGORY, OLO_CATEGORY, "
				+ "MOBILE_CATEGORY, TAXCAT, ATTRIBUTESET_ID, STOCKCOST, STOCKVOLUME, IMAGE, BUTTON_COLOR, ISCOM, ISSCALE, "
				+ "ATTRIBUTES, KITCHEN_NAME, RECEIPT_NAME, OLO_NAME, MERCHANT_ID, ISOLO, PRINTER, SECONDARY_PRINTER, SPECIAL_TYPE, "
				+ "IS_CUSTOM_ATTRIBUTESET, DELETED, TAXCAT_TOGO) "
				+ "values (:id, '', '', '', 'Nasi Gorang', 2.0, 5.0, :catId, '','', 'TaxId', null, 34.0, 44.0, null, '', "
				+ ":isCom, null, null, 'Kitchen One', 'Nasi gorang receipt', 'Nasi Gorang Online', :merchantId, true, '',"
				+ " '', null, false, false, 'TaxId')";
		// The product row goes before its PRODUCTS_CAT link, which names it through :id.
		namedParameterJdbcTemplate.update(sql, paras);
		namedParameterJdbcTemplate.update(sqlProductCat, paras);

		if (subProdsNeeded) {
			// Reusing the source, only id and catId change for the sub-product; isCom stays false.
			paras.addValue("id", "SubProdId");
			paras.addValue("catId", "SubCatId");
			namedParameterJdbcTemplate.update(sql, paras);
			namedParameterJdbcTemplate.update(sqlProductCat, paras);

			paras.addValue("id", "ProdId2");
			// ProdId2 is the one product with ISCOM true; the PRODUCTS_COM row below links ProdId
			// to it.
			paras.addValue("isCom", true);
			paras.addValue("catId", "CatId");
			paras.addValue("catIdToGo", "CatId");
			namedParameterJdbcTemplate.update(sql, paras);
			namedParameterJdbcTemplate.update(sqlProductCat, paras);

			namedParameterJdbcTemplate
					.update("INSERT INTO PRODUCTS_COM (ID, PRODUCT, PRODUCT2, MERCHANT_ID) VALUES ('ProdComId','ProdId','ProdId2', :merchantId)",
							paras);
		}
		logger.debug("Inserted product for merchant with id: ( " + merchantId
				+ " )");

	}

	@Override
	public void insertProductWithTaxGroup(String merchantId) {
		// Writes two plain TAX rows and one TAXGROUP row, then links both taxes to the group in
		// TAXGROUP_TAX. All three ids are random UUIDs, so calls for one merchant do not collide
		// on TAXES ids.
		logger.debug("entered insertProductData: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("id", "ProdId");
		paras.addValue("merchantId", merchantId);
		paras.addValue("isCom", false);
		paras.addValue("catId", "CatId");
		paras.addValue("taxQualifier", "TAX");
		paras.addValue("deleted", false);

		String taxId1 = UUID.randomUUID().toString();
		paras.addValue("taxId", taxId1);

		MapSqlParameterSource paras2 = new MapSqlParameterSource();
		paras2.addValue("id", "ProdId");
		paras2.addValue("merchantId", merchantId);
		paras2.addValue("isCom", false);
		paras2.addValue("catId", "CatId");
		paras2.addValue("taxQualifier", "TAX");
		paras2.addValue("deleted", false);

		String taxId2 = UUID.randomUUID().toString();
		paras2.addValue("taxId", taxId2);

		MapSqlParameterSource paras3 = new MapSqlParameterSource();
		paras3.addValue("id", "ProdId");
		paras3.addValue("merchantId", merchantId);
		paras3.addValue("isCom", false);
		paras3.addValue("catId", "CatId");
		paras3.addValue("taxQualifier", "TAXGROUP");
		paras3.addValue("deleted", true);

		// taxGroupId is the TAXGROUP row, inserted with DELETED true, while taxId1 and taxId2 are
		// plain TAX rows.
		String taxGroupId = UUID.randomUUID().toString();
		paras3.addValue("taxId", taxGroupId);

		MapSqlParameterSource paras4 = new MapSqlParameterSource();
		paras4.addValue("merchantId", merchantId);
		paras4.addValue("taxGroupId", taxGroupId);
		paras4.addValue("taxId", taxId2);

		// The tax category and customer category keep fixed ids, so a second call for the same
		// merchant writes those two ids again.
		String sqlTaxCategory = "INSERT INTO TAXCATEGORIES (ID, NAME, MERCHANT_ID) VALUES ('TaxId', 'TaxType', :merchantId)";
		namedParameterJdbcTemplate.update(sqlTaxCategory, paras);

		String sqlCustCat = "insert into TAXCUSTCATEGORIES (ID, NAME, MERCHANT_ID) values ('order-test-1', 'Cus Tag Category', :merchantId)";
		namedParameterJdbcTemplate.update(sqlCustCat, paras);

		String sqlTax = "insert into TAXES (ID, NAME, VALIDFROM, CATEGORY, CUSTCATEGORY, PARENTID, RATE, RATECASCADE, RATEORDER, MERCHANT_ID, TAX_QUALIFIER, DELETED) values "
				+ "(:taxId, '20% VAT', '2012-11-14 11:25:05', 'TaxId', 'order-test-1', null, 0.2, false, null, :merchantId, :taxQualifier, :deleted)";
		namedParameterJdbcTemplate.update(sqlTax, paras);
		namedParameterJdbcTemplate.update(sqlTax, paras2);
		namedParameterJdbcTemplate.update(sqlTax, paras3);

		String taxGroup = "INSERT INTO TAXGROUP_TAX (MERCHANT_ID, TAXGROUP_ID, TAX_ID) "
				+ " VALUES (:merchantId, :taxGroupId, :taxId )";
		// First link: group to taxId2.
		namedParameterJdbcTemplate.update(taxGroup, paras4);

		// addValue replaces the earlier values; only taxId changes, so the second link is group to
		// taxId1.
		paras4.addValue("merchantId", merchantId);
		paras4.addValue("taxGroupId", taxGroupId);
		paras4.addValue("taxId", taxId1);

		namedParameterJdbcTemplate.update(taxGroup, paras4);
		logger.debug("Inserted product for merchant with id: ( " + merchantId
				+ " )");

	}

	@Override
	public void insertProductData(Product product) {
		// Inserts one product from a bean, filling missing fields with test defaults first; the
		// passed Product is changed in place.
		logger.debug("entered specific product : ( " + product);

		String merchantId = product.getMerchantId();
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		// Missing reference and code become empty strings, category and tax category become CatId
		// and TaxId, name becomes the test dish, and price becomes 12.50.
		if (product.getReference() == null) {
			product.setReference("");
		}

		if (product.getCode() == null) {
			product.setCode("");
		}

		if (product.getCategoryId() == null) {
			product.setCategoryId("CatId");
		}

		if (product.getTaxCategoryId() == null) {
			product.setTaxCategoryId("TaxId");
		}
		if (product.getName() == null) {
			product.setName("Nasi Gorang");
		}
		if (product.getPrice() == null) {
			product.setPrice(new BigDecimal("12.50"));

		}
		// Each :name placeholder is read from the Product property of that name, so the
		// placeholder names must match readable properties.
		BeanPropertySqlParameterSource paras = new BeanPropertySqlParameterSource(
				product);

		// The product's price is written to PRICEBUY, while PRICESELL is fixed at 5.0; TAXCAT and
		// TAXCAT_TOGO both take the tax category id.
		String sql = "INSERT INTO PRODUCTS  ( ID,         REFERENCE,         CODE,         CODETYPE,               NAME,        PRICEBUY,    PRICESELL,  CATEGORY,          OLO_CATEGORY, MOBILE_CATEGORY,        TAXCAT,      ATTRIBUTESET_ID,    STOCKCOST,  STOCKVOLUME,       IMAGE,        BUTTON_COLOR,           ISCOM,       ISSCALE,    ATTRIBUTES, KITCHEN_NAME,      RECEIPT_NAME, OLO_NAME,               MERCHANT_ID, ISOLO,    PRINTER,    SECONDARY_PRINTER, SPECIAL_TYPE, IS_CUSTOM_ATTRIBUTESET, DELETED, TAXCAT_TOGO) values (:id,   :reference,  :code,         '',       :name ,        :price,   5.0,  :categoryId, '',            '',       :taxCategoryId, null,   34.0, 44.0,         null,         '',       false,          null,   null, :kitchenName, :receiptName, :oloName, :merchantId,    true,  :printerId, :secondaryPrinterId,  null, false, false, :taxCategoryId)";
		namedParameterJdbcTemplate.update(sql, paras);
	}

	@Override
	public void removeProductData(String merchantId) {
		// Link tables go before PRODUCTS, then tax lines and taxes before the tax categories they
		// point at, reversing insertProductData.
		logger.debug("entered removeProductData: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);

		namedParameterJdbcTemplate.update(
				"DELETE FROM `PRODUCTS_COM` WHERE `MERCHANT_ID`=:merchantId",
				paras);
		namedParameterJdbcTemplate.update(
				"DELETE FROM `PRODUCTS_CAT` WHERE `MERCHANT_ID`=:merchantId",
				paras);
		namedParameterJdbcTemplate.update(
				"DELETE FROM PRODUCTS WHERE MERCHANT_ID = :merchantId", paras);
		namedParameterJdbcTemplate.update(
				"DELETE FROM `TAXLINES` WHERE `MERCHANT_ID`=:merchantId", paras);
		namedParameterJdbcTemplate
				.update("DELETE FROM `TAXES` WHERE `MERCHANT_ID`=:merchantId",
						paras);
		namedParameterJdbcTemplate
				.update("DELETE FROM `TAXCUSTCATEGORIES` WHERE `MERCHANT_ID`=:merchantId",
						paras);
		namedParameterJdbcTemplate
				.update("DELETE FROM `TAXCATEGORIES` WHERE `MERCHANT_ID`=:merchantId",
						paras);

		logger.debug("Removed products of merchant with id: ( " + merchantId
				+ " )");
	}

	@Override
	public void insertAttributeData(String merchantId) {
		// Writes one attribute chain with fixed ids: set AttrSetId, attribute AttrId, value
		// AttrValId and use AttrUseId linking set to attribute.
		logger.debug("entered insertAttributeData: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		// Marks this attribute as not global; saveGlobalModifiers writes attributes with the flag
		// true.
		paras.addValue("isGlobalModifier", false);

		namedParameterJdbcTemplate
				.update("INSERT INTO ATTRIBUTESET (ID, NAME, MERCHANT_ID) VALUES ('AttrSetId', 'Name', :merchantId)",
						paras);
		namedParameterJdbcTemplate
				.update("INSERT INTO ATTRIBUTE (ID, NAME, MERCHANT_ID, IS_GLOBAL_MODIFIER) VALUES ('AttrId', 'Name', :merchantId, :isGlobalModifier)",
						paras);
		namedParameterJdbcTemplate
				.update("INSERT INTO ATTRIBUTEVALUE (ID, ATTRIBUTE_ID, MERCHANT_ID) VALUES ('AttrValId', 'AttrId', :merchantId)",
						paras);
		namedParameterJdbcTemplate
				.update("INSERT INTO ATTRIBUTEUSE (ID, ATTRIBUTESET_ID, ATTRIBUTE_ID, MERCHANT_ID) VALUES ('AttrUseId', 'AttrSetId', 'AttrId', :merchantId)",
						paras);

		logger.debug("Inserted attribute data for merchant with id: ( "
				+ merchantId + " )");
	}

	@Override
	public void saveGlobalModifiers(String merchantId) {
		// Writes one global-modifier attribute with a random id and four values under it, with
		// line numbers 1 to 4. Every value row shares the same random value text.
		logger.debug("entered saveGlobalModifiers: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		paras.addValue("isGlobalModifier", true);
		paras.addValue("id", UUID.randomUUID().toString());
		paras.addValue("valueId", UUID.randomUUID().toString());
		paras.addValue("lineNo", 1);
		paras.addValue("value", UUID.randomUUID().toString() + "attribute value");

		namedParameterJdbcTemplate
				.update("INSERT INTO ATTRIBUTE (ID, NAME, MERCHANT_ID, IS_GLOBAL_MODIFIER) VALUES (:id, 'Name', :merchantId, :isGlobalModifier)",
						paras);
		namedParameterJdbcTemplate
				.update("INSERT INTO ATTRIBUTEVALUE (ID, ATTRIBUTE_ID,VALUE, MERCHANT_ID,LINENO) VALUES (:valueId, :id,:value, :merchantId, :lineNo)",
						paras);

		// Only valueId and lineNo change for each further value; the attribute id stays the same.
		paras.addValue("valueId", UUID.randomUUID().toString());
		paras.addValue("lineNo", 2);
		namedParameterJdbcTemplate
				.update("INSERT INTO ATTRIBUTEVALUE (ID, ATTRIBUTE_ID,VALUE, MERCHANT_ID,LINENO) VALUES (:valueId, :id,:value, :merchantId, :lineNo)",
						paras);

		paras.addValue("valueId", UUID.randomUUID().toString());
		paras.addValue("lineNo", 3);
		namedParameterJdbcTemplate
				.update("INSERT INTO ATTRIBUTEVALUE (ID, ATTRIBUTE_ID,VALUE, MERCHANT_ID,LINENO) VALUES (:valueId, :id,:value, :merchantId, :lineNo)",
						paras);

		paras.addValue("valueId", UUID.randomUUID().toString());
		paras.addValue("lineNo", 4);
		namedParameterJdbcTemplate
				.update("INSERT INTO ATTRIBUTEVALUE (ID, ATTRIBUTE_ID,VALUE, MERCHANT_ID,LINENO) VALUES (:valueId, :id,:value, :merchantId, :lineNo)",
						paras);

	}

	@Override
	public void removeAttributeData(String merchantId) {
		// Uses and values, then the instance tables, go before ATTRIBUTE and ATTRIBUTESET, which
		// they refer to.
		logger.debug("entered removeAttributeData: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);

		namedParameterJdbcTemplate.update(
				"DELETE FROM `ATTRIBUTEUSE` WHERE `MERCHANT_ID`=:merchantId",
				paras);
		namedParameterJdbcTemplate.update(
				"DELETE FROM `ATTRIBUTEVALUE` WHERE `MERCHANT_ID`=:merchantId",
				paras);
		namedParameterJdbcTemplate.update(
				"DELETE FROM `ATTRIBUTEINSTANCE` WHERE `MERCHANT_ID`=:merchantId",
				paras);
		namedParameterJdbcTemplate
				.update("DELETE FROM `ATTRIBUTESETINSTANCE` WHERE `MERCHANT_ID`=:merchantId",
						paras);
		namedParameterJdbcTemplate.update(
				"DELETE FROM `ATTRIBUTE` WHERE `MERCHANT_ID`=:merchantId",
				paras);
		namedParameterJdbcTemplate.update(
				"DELETE FROM `ATTRIBUTESET` WHERE `MERCHANT_ID`=:merchantId",
				paras);

		logger.debug("Removed attribute data of merchant with id: ( "
				+ merchantId + " )");
	}

	@Override
	public void insertPhone(String merchantId) {

		// The phone id is the merchant id from index 10 on; for an id "merchant-0123abcd" it is
		// "123abcd". Ids shorter than ten characters throw StringIndexOutOfBoundsException.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", merchantId);
		paras.addValue("phoneId", merchantId.substring(IDS_SUBSTRING_VALUE));

		namedParameterJdbcTemplate
				.update("INSERT INTO PHONE ( ID, AREA_CODE, NUMBER, EXT, EXCHANGE_CODE ) VALUES ( :phoneId, '222', '22222', '222', '222')",
						paras);
		namedParameterJdbcTemplate
				.update("INSERT INTO MERCHANT_PHONE ( ID, MERCHANT_ID, PHONE_ID, PHONE_TYPE ) VALUES ( 0, :merchantId, :phoneId, 'MOBILE' )",
						paras);
	}



	@Override
	public void removePhone(String merchantId) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", merchantId);
		// the test phone id is derived from the merchant id
		paras.addValue("phoneId", merchantId.substring(IDS_SUBSTRING_VALUE));

		// The link row goes before the PHONE row it names.
		namedParameterJdbcTemplate.update("DELETE FROM `MERCHANT_PHONE` WHERE `MERCHANT_ID`=:merchantId", paras);
		namedParameterJdbcTemplate.update("DELETE FROM `PHONE` WHERE `ID`= :phoneId", paras);
	}

	@Override
	public void insertOrdCustomerDetails(String merchantId) {
		// The delegations below pass their arguments unchanged to OrderDaoTestUtil.
		orderDaoTestUtil.insertOrdCustomerDetails(merchantId);
	}

	@Override
	public void removeOrdCustomerDetails(String merchantId) {
		orderDaoTestUtil.removeOrdCustomerDetails(merchantId);
	}

	@Override
	public void insertOrderData(String merchantId, String orderStatus) {
		orderDaoTestUtil.insertOrderData(merchantId, orderStatus);
	}

	@Override
	public void removeOrderData(String merchantId) {
		orderDaoTestUtil.removeOrderData(merchantId);
	}

	@Override
	public void removeCustomers(String merchantId) {
		// Clears every CUSTOMERS row of the merchant.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", merchantId);

		namedParameterJdbcTemplate.update("DELETE FROM `CUSTOMERS` WHERE `MERCHANT_ID`=:merchantId", paras);
	}

    @Override
    public String createClosedCash(String merchantId) {
        // A random UUID is stored as MONEY and returned, so the caller can use it as the batch id,
        // for example for deleteVoidedTickets.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
                getJdbcTemplate(merchantId).getDataSource());
        String id = UUID.randomUUID().toString();
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("money", id);
        parameters.addValue("host", "Host");
        parameters.addValue("merchantId", merchantId);

        namedParameterJdbcTemplate
                .update("INSERT INTO `CLOSEDCASH`(`MONEY`,`HOST`,`HOSTSEQUENCE`,`MERCHANT_ID`) VALUES(:money,:host,1,:merchantId)",
                        parameters);

		return id;
	}

	@Override
	public void deleteClosedCashByMerchantId(String merchantId) {
		// Clears every CLOSEDCASH row of the merchant, whatever its batch id.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		namedParameterJdbcTemplate.update("DELETE FROM `CLOSEDCASH` WHERE `MERCHANT_ID`=:merchantId", parameters);
    }

    @Override
    public void deleteReceiptById(String merchantId, String id) {
        // Deletes by receipt id alone; the merchant id only picks the template.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("id", id);

        namedParameterJdbcTemplate.update("DELETE FROM `RECEIPTS` WHERE `ID`=:id", parameters);
    }

    @Override
    public boolean isReceiptExistsById(String merchantId, String id) {
        // COUNT(*) always yields one row, so the result is true exactly when at least one receipt
        // has this id.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("id", id);

        int i = namedParameterJdbcTemplate.queryForObject("SELECT COUNT(*) FROM `RECEIPTS` WHERE `ID`=:id", parameters, Integer.class);

        return i > 0;
    }

	@Override
	public boolean isPaymentExistsByMerchantId(String merchantId) {
		// True when the merchant has one or more payments.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		int i = namedParameterJdbcTemplate.queryForObject("SELECT COUNT(*) FROM `PAYMENTS` WHERE `MERCHANT_ID`=:merchantId", parameters, Integer.class);

		return i > 0;
	}

	@Override
	public void deletePaymentByMerchantId(String merchantId) {
		// Deletes every PAYMENTS row of the merchant.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		namedParameterJdbcTemplate.update("DELETE FROM `PAYMENTS` WHERE `MERCHANT_ID`=:merchantId", parameters);
	}

	@Override
	public String createPeople(String merchantId, String roleId) {
		// Returns the new random person id; roleId is stored as given, usually an id from
		// createRole.
		String id = UUID.randomUUID().toString();
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("id", id);
		parameters.addValue("name", "Test");
		parameters.addValue("role", roleId);
		parameters.addValue("merchantId", merchantId);

		namedParameterJdbcTemplate.update("INSERT INTO PEOPLE (ID,NAME,ROLE,MERCHANT_ID) VALUES(:id,:name,:role,:merchantId)", parameters);
		return id;
	}

	@Override
	public String createRole(String merchantId) {
		// Returns the new random role id, ready to pass to createPeople.
		String id = UUID.randomUUID().toString();
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("id", id);
		parameters.addValue("name", "Test");
		parameters.addValue("merchantId", merchantId);

		namedParameterJdbcTemplate.update("INSERT INTO ROLES (ID,NAME,MERCHANT_ID) VALUES(:id,:name,:merchantId)", parameters);
		return id;
	}

	@Override
	public void deletePeopleByMerchantId(String merchantId) {
		// Deletes every PEOPLE row of the merchant, without touching shifts, history or clock-in
		// rows.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		namedParameterJdbcTemplate.update("DELETE FROM PEOPLE WHERE MERCHANT_ID=:merchantId", parameters);

	}

	@Override
	public void deleteRoleByMerchantId(String merchantId) {
		// Deletes every role of the merchant; PEOPLE rows pointing at them should be gone first.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		namedParameterJdbcTemplate.update("DELETE FROM ROLES WHERE MERCHANT_ID=:merchantId", parameters);
	}

	@Override
	public void deleteReceiptByMerchantId(String merchantId) {
		// Deletes every RECEIPTS row of the merchant, leaving RECEIPT_XML rows alone.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		namedParameterJdbcTemplate.update("DELETE FROM `RECEIPTS` WHERE `MERCHANT_ID`=:merchantId", parameters);
	}

	@Override
	public boolean isReceiptExistsByMerchantId(String merchantId) {
		// True when the merchant has any receipt.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		int i = namedParameterJdbcTemplate.queryForObject("SELECT COUNT(*) FROM `RECEIPTS` WHERE `MERCHANT_ID`=:merchantId",
				parameters, Integer.class);

		return i > 0;
	}

	@Override
	public BigDecimal findAmountByMerchantId(String merchantId) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		return namedParameterJdbcTemplate.queryForObject("SELECT TOTAL FROM PAYMENTS WHERE MERCHANT_ID=:merchantId", parameters,
				BigDecimal.class);
	}

	@Override
	public List<Product> getProductsByMerchantId(final String merchantId) {

		// Returns only online, non-deleted products, one Product per row, built by
		// getProduct(ResultSet).
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		final String query = "SELECT ID, NAME, OLO_NAME, RECEIPT_NAME, MERCHANT_ID, ISCOM, SPECIAL_TYPE, PRINTER, SECONDARY_PRINTER "
				+ "FROM PRODUCTS " + "WHERE MERCHANT_ID = :merchantId AND ISOLO=1 AND DELETED=0";

		return namedParameterJdbcTemplate.query(query, parameters, new RowMapper<Product>() {
			@Override
			public Product mapRow(final ResultSet rs, final int rowNum) throws SQLException {
				return getProduct(rs);
			}
		});
	}

	private Product getProduct(ResultSet rs) throws SQLException {
		// Maps the flat product columns; a product counts as special exactly when SPECIAL_TYPE is
		// not NULL.
		Product product = new Product();
		product.setId(rs.getString("ID"));
		product.setName(rs.getString("NAME"));
		product.setOloName(rs.getString("OLO_NAME"));
		product.setReceiptName(rs.getString("RECEIPT_NAME"));
		product.setMerchantId(rs.getString("MERCHANT_ID"));
		product.setIsAuxiliary(rs.getBoolean("ISCOM"));
		product.setSpecialType(rs.getInt("SPECIAL_TYPE"));
		// wasNull reports on the last column read, so it must come right after getInt and before
		// the printer columns. For a NULL column getInt gives 0, wasNull gives true, and the
		// product ends with specialType null and special false.
		boolean specialTypeNull = rs.wasNull();
		product.setPrinterId(rs.getString("PRINTER"));
		product.setSecondaryPrinterId(rs.getString("SECONDARY_PRINTER"));

		if (specialTypeNull) {
			product.setSpecialType(null);
			product.setSpecial(Boolean.FALSE);
		} else {
			product.setSpecial(Boolean.TRUE);
		}
		return product;
	}

	@Override
	public Product getAttributesByProductAndMerchant(final String merchantId, String productId) {
		// The join yields one row per attribute value, and rows are folded into one Product per
		// product id.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);
		parameters.addValue("productId", productId);

		final String query = "SELECT p.ID AS PRODUCT_ID, p.NAME AS PRODUCT_NAME, p.OLO_NAME, p.ATTRIBUTES, p.ISCOM, p.PRICESELL, p.REFERENCE, "
				+ "as1.ID AS ATTRIBUTESET_ID, as1.NAME AS ATTRIBUTESET_NAME, a.ID AS ATTRIBUTE_ID, a.NAME, a.OLO_NAME AS ATT_OLO_NAME, au.LINENO, au.MAXVALUES, au.MINVALUES, "
				+ "av.ID AS ATTRIBUTEVALUE_ID, av.VALUE, av.OLO_VALUE, av.PRICE, p.MERCHANT_ID , p.TAXCAT, p.RECEIPT_NAME, p.KITCHEN_NAME "
				+ "FROM PRODUCTS p " + "LEFT JOIN (ATTRIBUTESET as1, ATTRIBUTEUSE au) "
				+ "ON ( p.ATTRIBUTESET_ID = as1.ID AND p.MERCHANT_ID = as1.MERCHANT_ID " + "AND as1.ID = au.ATTRIBUTESET_ID "
				+ "AND as1.MERCHANT_ID = au.MERCHANT_ID AND au.ISOLO = '1' ) "
				+ "LEFT JOIN ATTRIBUTE a ON (a.ID = au.ATTRIBUTE_ID AND au.MERCHANT_ID = a.MERCHANT_ID AND a.ISOLO = '1') "
				+ "LEFT JOIN ATTRIBUTEVALUE av ON (av.ATTRIBUTE_ID = a.ID AND av.MERCHANT_ID = a.MERCHANT_ID) "
				+ "WHERE p.MERCHANT_ID=:merchantId AND p.ID = :productId "
				+ "  ORDER BY au.LINENO, a.NAME, av.LINENO";

		// Shared with the row mapper across calls, so every row of the same product returns the
		// same Product instance.
		final Map<String, Product> productMap = new LinkedHashMap<>();

		List<Product> productList = namedParameterJdbcTemplate.query(query, parameters, new RowMapper<Product>() {
			@Override
			public Product mapRow(final ResultSet rs, final int rowNum) throws SQLException {
				String productId = rs.getString("PRODUCT_ID");
				Product product = productMap.get(productId);
				if (product == null) {
					product = getProduct(rs, productId);
					productMap.put(productId, product);
				}
				// Called for every row, but it fills the attribute set only once per product.
				getAttributeSet(rs, product);
				return product;
			}
		});
		// With no matching product the query returns an empty list and the method returns null;
		// otherwise the first entry is the folded product.
		if (productList == null || productList.isEmpty()) {
			return null;
		}
		return productList.get(0);
	}

	private void getAttributeSet(ResultSet rs, Product product) throws SQLException {
		// Only the first row with a non-blank ATTRIBUTESET_ID creates the set; products with no
		// set keep a null attribute set.
		AttributeSet attributeSet = product.getAttributeSet();
		if (attributeSet == null) {
			String attributeSetId = rs.getString("ATTRIBUTESET_ID");
			if (!StringUtils.isBlank(attributeSetId)) {
				attributeSet = new AttributeSet();
				attributeSet.setId(attributeSetId);
				attributeSet.setName(rs.getString("ATTRIBUTESET_NAME"));
				AttributeSet.Attributes attributes = attributeSet.getAttributes();
				attributeSet.setAttributes(attributes);
				product.setAttributeSet(attributeSet);
			}
		}
	}

	private Product getProduct(ResultSet rs, String productId) throws SQLException {
		// The online name wins when present: OLO_NAME "Pizza" with PRODUCT_NAME "Pizza Large"
		// yields "Pizza", and an empty OLO_NAME yields "Pizza Large". PRICESELL becomes the price.
		Product product = new Product();
		product.setDescription(rs.getString("ATTRIBUTES"));
		product.setId(productId);
		product.setIsAuxiliary(rs.getBoolean("ISCOM"));
		product.setMerchantId(rs.getString("MERCHANT_ID"));
		String name = rs.getString("PRODUCT_NAME");
		String oloName = rs.getString("OLO_NAME");
		product.setName(StringUtils.isNotEmpty(oloName) ? oloName : name);
		product.setPrice(rs.getBigDecimal("PRICESELL"));
		product.setReference(rs.getString("REFERENCE"));
		product.setTaxCategoryId(rs.getString("TAXCAT"));
		product.setReceiptName(rs.getString("RECEIPT_NAME"));
		product.setKitchenName(rs.getString("KITCHEN_NAME"));
		return product;
	}

	@Override
	public void insertReceipts(String id, String money, String merchantId) {
		// Writes only the RECEIPTS row; the values bound to the insert are the ones placed in
		// parasForClosedCash.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource parasForClosedCash = new MapSqlParameterSource();
		MapSqlParameterSource parasForReceipts = new MapSqlParameterSource();

		parasForClosedCash.addValue("id", id);
		parasForClosedCash.addValue("money", money);
		parasForClosedCash.addValue("merchantId", merchantId);
		parasForReceipts.addValue("merchantId", merchantId);
		namedParameterJdbcTemplate.update(
				"INSERT INTO RECEIPTS (`ID`, `MONEY`, `DATENEW`, `ATTRIBUTES`, `MERCHANT_ID`) "
						+ "VALUES (:id,:money,'2013-01-04 11:52:27',null, :merchantId)", parasForClosedCash);
	}

	/**
	 * Delete the voided tickets of one batch for a test merchant.
	 * @param merchantId the merchant id
	 * @param batchId the batch (money) id
	 */
	@Override
	public void deleteVoidedTickets(String merchantId, String batchId) {
		// Deletes only the voided tickets whose MONEY equals the batch id, such as a value from
		// createClosedCash.
		logger.debug("entered deleteVoidedTickets: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);
		parameters.addValue("money", batchId);

		namedParameterJdbcTemplate.update(
				"DELETE FROM `VOIDED_TICKETS` WHERE `MERCHANT_ID`=:merchantId AND `MONEY`=:money", parameters);
		logger.debug("deleted VOIDED_TICKETS with merchant id: ( " + merchantId + " )");
	}

	/**
	 * Delete the voided ticket lines of one batch for a test merchant.
	 * @param merchantId the merchant id
	 * @param batchId the batch (money) id
	 */
	@Override
	public void deleteVoidedTicketLines(String merchantId, String batchId) {
		// Same batch filter as deleteVoidedTickets, applied to the voided ticket lines.
		logger.debug("entered deleteVoidedTicketLines: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);
		parameters.addValue("money", batchId);

		namedParameterJdbcTemplate.update(
				"DELETE FROM `VOIDED_TICKETLINES` WHERE `MERCHANT_ID`=:merchantId AND `MONEY`=:money", parameters);
		logger.debug("deleted VOIDED_TICKETLINES with merchant id: ( " + merchantId + " )");
	}

	@Override
	public Customer findCustomerById(String id, String merchantId) {
		// Requires both id and merchant to match; with no row it returns null, otherwise the first
		// customer.
		final String sql = "SELECT `FIRSTNAME`,`LASTNAME`,`EMAIL`,`ADDRESS`,`ADDRESS2`,`PHONE`,`PHONE2`,`CITY`, `TYPE` FROM `CUSTOMERS` WHERE `ID`=:id AND `MERCHANT_ID`=:merchantId";

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("id", id);
		parameters.addValue("merchantId", merchantId);

		List<Customer> customers = namedParameterJdbcTemplate.query(sql, parameters, new RowMapper<Customer>() {
			@Override
			public Customer mapRow(final ResultSet resultSet, final int i) throws SQLException {
				return getCustomer(resultSet);
			}
		});
		if (CollectionUtils.isEmpty(customers)) {
			return null;
		} else {
			return customers.get(0);
		}
	}

    /**
     * Runs custom queries and deletes against a merchant's database shard for
     * addresses, voided tickets, discounts, devices and related test data.
     */


    private Customer getCustomer(ResultSet rs) throws SQLException {
        // Builds a customer with one contact holding the address columns and the first phone
        // number. A non-blank TYPE must be a CustomerType constant name, or valueOf throws
        // IllegalArgumentException; a blank or null TYPE gives no type.
        Customer customer = new Customer();
        customer.setFirstName(rs.getString( "FIRSTNAME" ));
        customer.setLastName(rs.getString( "LASTNAME" ));
        customer.setEmail(rs.getString( "EMAIL" ));
        String customerType = rs.getString( "TYPE" );
        customer.setCustomerType( StringUtils.isNotBlank( customerType ) ? CustomerType.valueOf( customerType ) : null );

        Address address = new Address();
        address.setAddress1(rs.getString( "ADDRESS" ));
        address.setAddress2(rs.getString( "ADDRESS2" ));
        address.setCity( rs.getString("CITY" ));

        Phone phone = new Phone();
        phone.setSubscriberNumber( rs.getString( "PHONE" ) );

        Phone phone2 = new Phone();
        phone2.setSubscriberNumber( rs.getString( "PHONE2" ) );

        Contact contact = new Contact();
        contact.setAddress( address );
        contact.setPhone( phone );

        Customer.Contacts contacts = new Customer.Contacts();
        contacts.getContact().add( contact );

        customer.setContacts( contacts );
        return customer;
    }

    @Override
    public Address findAddressByCustomerId(final String merchantId,  String id) {
        // Matches on CUSTOMER only; the merchant id just picks the template. Returns the first
        // address found, or null.
        final String sql = "SELECT `ADDRESS`,`ADDRESS2`,`POSTAL` FROM `CUSTOMERADDRESSES` WHERE `CUSTOMER`=:id";
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("id",id);
        List<Address> addressList = namedParameterJdbcTemplate.query(sql, params, new RowMapper<Address>() {
            @Override
            public Address mapRow(ResultSet rs, int rowNum) throws SQLException {
                Address address = new Address();
                address.setAddress1(rs.getString( "ADDRESS" ) );
                address.setAddress2(rs.getString( "ADDRESS2" ));
                address.setZipCode(rs.getString( "POSTAL" ));
                return address;
            }
        });
        if (!CollectionUtils.isEmpty( addressList ))
        {
            return addressList.get( 0 );
        }
        else
        {
            return null;
        }
    }

    @Override
    public void removeAddressByMerchantId( String merchantId ) {
        // Clears CUSTOMERADDRESSES rows of the merchant, not the ADDRESS rows that merchant setup
        // writes.
        String sql = "DELETE FROM `CUSTOMERADDRESSES` WHERE `MERCHANT_ID`=:merchantId";
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue( "merchantId", merchantId );
        namedParameterJdbcTemplate.update( sql, params );
    }
    
    @Override
    public VoidedTicketLine findVoidedTicketLineById(String merchantId, String id) {
    	
    	// Returns the line with this id, or null when there is none.
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
    	
    	String sql = "SELECT ID,TICKET,TICKET_ID,MERCHANT_ID,VOID_TYPE FROM VOIDED_TICKETLINES WHERE ID=:id";
    	MapSqlParameterSource params = new MapSqlParameterSource();
    	params.addValue( "id", id );
    	
    	List<VoidedTicketLine> voidedTicketLineList = namedParameterJdbcTemplate.query(sql, params, new RowMapper<VoidedTicketLine>() {
    		@Override
    		public VoidedTicketLine mapRow(ResultSet rs, int rowNum)
    				throws SQLException {
    			VoidedTicketLine voidedTicketLine = new VoidedTicketLine();
    			voidedTicketLine.setId(rs.getString("ID"));
    			voidedTicketLine.setVoidedTicketId(rs.getString("TICKET"));
    			voidedTicketLine.setTicketId(rs.getString("TICKET_ID"));
    			voidedTicketLine.setMerchantId(rs.getString("MERCHANT_ID"));
    			// VOID_TYPE must hold a VoidType constant name; null or any other text makes
    			// valueOf throw.
    			voidedTicketLine.setVoidType(VoidType.valueOf( rs.getString("VOID_TYPE") ));
    			return voidedTicketLine;
    		}
    	});
    	
    	if(!CollectionUtils.isEmpty(voidedTicketLineList))
    	{
    		return voidedTicketLineList.get(0);
    	}
    	else
    	{
    		return null;
    	}
    }

    @Override
    public void removePasswordHistoryByMerchantId( String merchantId ) {
        // Clears every PASSWORD_HISTORY row of the merchant.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        String sql = "DELETE FROM PASSWORD_HISTORY WHERE MERCHANT_ID=:merchantId";
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue( "merchantId", merchantId );
        namedParameterJdbcTemplate.update( sql, params );
    }

    @Override
    public MerchantSecureDetails findMerchantSecureDetailsByMerchantId(String merchantId) {
        // Returns the first secure-details row of the merchant, or null when none exists.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        String sql = "SELECT `DB_ACCESS_CODE`,`REGISTER_ID` FROM `MERCHANT_SECURE_DETAILS` WHERE `MERCHANT_ID`=:merchantId";
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue( "merchantId", merchantId );
        List<MerchantSecureDetails> list = namedParameterJdbcTemplate.query( sql, params, new RowMapper<MerchantSecureDetails>() {
            @Override
            public MerchantSecureDetails mapRow(ResultSet rs, int rowNum) throws SQLException {
                MerchantSecureDetails msd = new MerchantSecureDetails();
                msd.setDbAccessCode(rs.getString( "DB_ACCESS_CODE" ));
                msd.setRegisterId(rs.getString( "REGISTER_ID" ));
                return msd;
            }
        } );

        if(CollectionUtils.isEmpty( list ))
        {
            return null;
        }
        else
        {
            return list.get( 0 );
        }
    }



    @Override
    public List<TicketDiscount> findTicketDiscount(String merchantId, String ticketId) {

        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        // Returns every discount row of one ticket, or an empty list when there are none.
        String sql = "SELECT * FROM `RECEIPT_DISCOUNT` WHERE `MERCHANT_ID`=:merchantId and `RECEIPT` = :ticketId";
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue( "merchantId", merchantId );
        params.addValue("ticketId", ticketId);

        List<TicketDiscount> list = namedParameterJdbcTemplate.query( sql, params, new RowMapper<TicketDiscount>() {
            @Override
            public TicketDiscount mapRow(ResultSet rs, int rowNum) throws SQLException {
                TicketDiscount td = new TicketDiscount();
                td.setCode(rs.getString("DISCOUNT_CODE"));
                // TYPE must hold a TicketDiscountType constant name, or valueOf throws.
                td.setType(TicketDiscountType.valueOf(rs.getString("TYPE")));
                td.setAmount(rs.getBigDecimal("AMOUNT"));
                td.setReason(rs.getString("REASON"));
                td.setPercentage(rs.getBigDecimal("PERCENTAGE"));
                td.setId(rs.getString("ID"));
                return td;
            }
        } );

        return list;
    }

    @Override
    public void removeReceiptDiscounts( String merchantId ) {
        // Clears every ticket-level discount row of the merchant.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        String sql = "DELETE FROM `RECEIPT_DISCOUNT` WHERE `MERCHANT_ID`=:merchantId";
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue( "merchantId", merchantId );
        namedParameterJdbcTemplate.update( sql, params );
    }

    @Override
    public void removeTicketLineDiscounts( String merchantId ) {
        // Clears every line-level deduction row of the merchant, as removeTickets also does.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        String sql = "DELETE FROM `TICKETLINE_DEDUCTIONS` WHERE `MERCHANT_ID`=:merchantId";
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue( "merchantId", merchantId );
        namedParameterJdbcTemplate.update( sql, params );
    }

    @Override
    public void insertVoidedTicket(String merchantId, String receiptId, String employeeId, String orderId) {
        logger.debug("entered insertVoidedTicket: ( "+merchantId+" )");
        // Writes one voided ticket whose ID is the receipt id.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        MapSqlParameterSource paras = new MapSqlParameterSource();
        paras.addValue("employeeId", employeeId);
        paras.addValue("merchantId", merchantId);
        paras.addValue("id", receiptId);
        paras.addValue("oloId", orderId);
        // Apart from id, employee, order and merchant, every column is a fixed literal. Rows from
        // repeated calls differ only in those bound values. employeeId fills both PERSON and
        // APPROVED_BY.
        String insertSql = "INSERT INTO VOIDED_TICKETS (ID,TICKET_ID, ORDER_NUMBER, PARENT_ID, TICKET_TYPE, "
        		+ "ORDER_TYPE, CUSTOMER, PERSON, OLO_ID, TOGO, DISCOUNT, DISCOUNT_CODE, APPROVED_BY,"
        		+ "STATUS, MERCHANT_ID, MONEY, CREATED_DATE_TS, `VOID_TYPE`) VALUES (:id,'137596247','24680'," +
                "null, 3, 2,null, :employeeId,:oloId,0, -1," +
                "'OASDF', :employeeId," +
                "2,:merchantId, 'TestMoney1',1375962478805, 'VOIDED')";
        // MONEY is always 'TestMoney1', so deleteVoidedTickets(merchantId, "TestMoney1") removes
        // rows made here.
        namedParameterJdbcTemplate.update(insertSql, paras);
        logger.debug("Inserted insertVoidedTicket for merchant with id: ( "+merchantId+" )");
    }

    @Override
    public void removeVoidedTickets(String merchantId) {
        logger.debug("entered insertVoidedTicket: ( "+merchantId+" )");
        // Deletes every voided ticket of the merchant, whatever its MONEY value.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        MapSqlParameterSource paras = new MapSqlParameterSource();
        paras.addValue("merchantId", merchantId);
        String deleteSql = "DELETE FROM `VOIDED_TICKETS` WHERE `MERCHANT_ID`=:merchantId";
        namedParameterJdbcTemplate.update(deleteSql, paras);
        logger.debug("Removed insertVoidedTicket for merchant with id: ( "+merchantId+" )");
    }


    @Override
    public void removeClockInOut(String merchantId){
    	 // Clears all clock-in and clock-out rows of the merchant.
    	 NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
         MapSqlParameterSource paras = new MapSqlParameterSource();
         paras.addValue("merchantId", merchantId);
         String deleteSql = "DELETE FROM CLOCKINOUT WHERE MERCHANT_ID=:merchantId";
         namedParameterJdbcTemplate.update(deleteSql, paras);
    }
    
    @Override
    public void removePayBlock(String merchantId){
    	 // Clears the merchant's pay-block rows.
    	 NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
         MapSqlParameterSource paras = new MapSqlParameterSource();
         paras.addValue("merchantId", merchantId);
         String deleteSql = "DELETE FROM CLOCKINOUT_PAY_BLOCK WHERE MERCHANT_ID=:merchantId";
         namedParameterJdbcTemplate.update(deleteSql, paras);
    }
    
    @Override
    public void removePayrollSettingAuditTrail(String merchantId){
    	 // Clears the merchant's payroll-setting audit rows.
    	 NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
         MapSqlParameterSource paras = new MapSqlParameterSource();
         paras.addValue("merchantId", merchantId);
         String deleteSql = "DELETE FROM PAYROLL_SETTING_AUDIT_TRAIL WHERE MERCHANT_ID=:merchantId";
         namedParameterJdbcTemplate.update(deleteSql, paras);
    }

    @Override
    public void removeTimeSheetEditAuditTrail(String merchantId){
    	 // Clears the merchant's time-sheet edit audit rows.
    	 NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
         MapSqlParameterSource paras = new MapSqlParameterSource();
         paras.addValue("merchantId", merchantId);
         String deleteSql = "DELETE FROM TIME_SHEET_EDIT_AUDIT_TRAIL WHERE MERCHANT_ID=:merchantId";
         namedParameterJdbcTemplate.update(deleteSql, paras);
    }


    public Device getDeviceInfo(String merchantId, String deviceId) {
    	// Both device id and merchant must match; returns the first row, or null.
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        String sql = "SELECT DEVICE_ID, STATION_ID, STATION_NAME,   IP_ADDRESS FROM POS_DEVICES WHERE  DEVICE_ID=:deviceId AND    MERCHANT_ID=:merchantId";
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("merchantId", merchantId);
        params.addValue( "deviceId", deviceId );
        List<Device> deviceList = namedParameterJdbcTemplate.query( sql, params, new RowMapper<Device>() {
            @Override
            public Device mapRow(ResultSet rs, int rowNum) throws SQLException {
                Device device = new Device();
                device.setDeviceId(rs.getString("DEVICE_ID"));
                device.setStationId(rs.getString("STATION_ID"));
                device.setStationName(rs.getString("STATION_NAME"));
                device.setIpAddress(rs.getString("IP_ADDRESS"));
                return device;
            }
        } );
        if(CollectionUtils.isEmpty(deviceList))
        {
            return null;
        }
        else
        {
            return deviceList.get(0);
        }
    }

    @Override
    public DeviceUpgradeInfo getDeviceUpgradeInfo(String merchantId,  String deviceId) {
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        // Returns the first matching device's upgrade columns, or null when none match.
        String sql = "SELECT DEVICE_ID, MOXY_VERSION,   RESTARTING_AFTER_UPDATE,    LAST_UPGRADE_AT, LAST_UPGRADE_TYPE,  ZALVOTOR_VERSION FROM POS_DEVICES WHERE  DEVICE_ID=:deviceId AND    MERCHANT_ID=:merchantId";
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("merchantId", merchantId);
        params.addValue( "deviceId", deviceId );
        List<DeviceUpgradeInfo> deviceUgradeInfo = namedParameterJdbcTemplate.query( sql, params, new RowMapper<DeviceUpgradeInfo>() {
            @Override
            public DeviceUpgradeInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
                DeviceUpgradeInfo deviceUpgradeInfo = new DeviceUpgradeInfo();
                deviceUpgradeInfo.setDeviceId(rs.getString("DEVICE_ID"));
                deviceUpgradeInfo.setMoxyVersion(rs.getString("MOXY_VERSION"));
				deviceUpgradeInfo.setZalvotorVersion(rs.getString("ZALVOTOR_VERSION"));
				// getLong returns 0 for a NULL timestamp.
				deviceUpgradeInfo.setLastUpgradedAt(rs.getLong("LAST_UPGRADE_AT"));
				// LAST_UPGRADE_TYPE must hold an UpgradeTypeEnum constant name; null or any other
				// text makes valueOf throw.
				deviceUpgradeInfo.setLastUpgradeType(UpgradeTypeEnum.valueOf(rs.getString("LAST_UPGRADE_TYPE")));
				deviceUpgradeInfo.setRestartingAfterUpdate(rs.getBoolean("RESTARTING_AFTER_UPDATE"));
				return deviceUpgradeInfo;
            }
        } );
        if(CollectionUtils.isEmpty(deviceUgradeInfo))
        {
            return null;
        }
        else
        {
            return deviceUgradeInfo.get(0);
        }
    }

	@Override
	public void removeDevices(String merchantId) {
		logger.debug("Deleting Pos Devices for Merchant : ( "+merchantId+" )");
        // Clears every POS_DEVICES row of the merchant.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        MapSqlParameterSource paras = new MapSqlParameterSource();
        paras.addValue("merchantId", merchantId);
        String deleteSql = "DELETE FROM POS_DEVICES WHERE MERCHANT_ID = :merchantId";
        namedParameterJdbcTemplate.update(deleteSql, paras);		
	}
	
	@Override
    public void insertCPOSVerisonByMerchantId(String merchantId) {
    	// ID, NAME and both version values are fixed, so every call writes the same application id
    	// for the merchant.
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
		MapSqlParameterSource paras = new MapSqlParameterSource();
        paras.addValue("merchantId", merchantId);
        paras.addValue("version", "Demo-POS23");
        paras.addValue("id","openbravo12");
        paras.addValue("name", "demo");
        paras.addValue("cposVersion", "1233");
        // Here CPOSVERSION binds :cposVersion rather than reusing :version, so VERSION and
        // CPOSVERSION differ.
        String insertSql = "INSERT INTO APPLICATIONS(ID,`NAME`,VERSION,MERCHANT_ID,CPOSVERSION) VALUES(:id,:name,:version,:merchantId,:cposVersion) ";
        namedParameterJdbcTemplate.update(insertSql, paras);
	}
	
	@Override
	public List<TicketLineItem> getTicketLineItemListByMerchantId(String merchantId, final String ticketId) {
		// Lists all lines of one ticket, or an empty list when it has none.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
		MapSqlParameterSource params = new MapSqlParameterSource();
		params.addValue("merchantId", merchantId);
		params.addValue("ticketId", ticketId);
		
		final String sql = "SELECT * FROM `TICKETLINES` WHERE `TICKET` = :ticketId AND `MERCHANT_ID` = :merchantId";
		List<TicketLineItem> ticketLineItems = namedParameterJdbcTemplate.query(sql,params, new RowMapper<TicketLineItem>(){
			@Override
			public TicketLineItem mapRow(ResultSet rs, int rowNum)throws SQLException {
				TicketLineItem ticketLineItem = new TicketLineItem();
				// The ticket id is copied from the argument, not read from a column.
				ticketLineItem.setTicketId(ticketId);                                                                       
				ticketLineItem.setProductId(rs.getString("PRODUCT"));
				ticketLineItem.setProductName(rs.getString("PRODUCT_NAME"));
				// getInt and getDouble give 0 for NULL seat, line and units columns.
				ticketLineItem.setSeatPosition(rs.getInt("SEAT_POSITION"));
				ticketLineItem.setLineNumber(rs.getInt("LINE"));
				ticketLineItem.setPrice(rs.getBigDecimal("PRICE"));
				ticketLineItem.setQty(rs.getDouble("UNITS"));
				return ticketLineItem;
			}
		});
		return ticketLineItems;
	}
	
	@Override
    public void saveResourcesByMerchantId(String merchantId,String name, int resType, String content) {
    	// Each call gets a fresh random id, so several resources of one merchant can share a name.
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
		MapSqlParameterSource paras = new MapSqlParameterSource();
        paras.addValue("id", UUID.randomUUID().toString());
        paras.addValue("name", name);
        paras.addValue("resType", resType);
        paras.addValue("content", content);
        paras.addValue("merchantId", merchantId);
        String sql = "INSERT INTO RESOURCES VALUES(:id,:name,:resType,:content,:merchantId)";
        namedParameterJdbcTemplate.update(sql, paras);
	}

	

	
	@Override
	public void removeResourcesByMerchantId(String merchantId)  {
		
		// get the template
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        
        
        // Parameter
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        // Deletes every resource of the merchant, whatever its name or type.
        parameters.addValue("merchantId", merchantId);
        String SQL = "DELETE FROM RESOURCES WHERE MERCHANT_ID=:merchantId ";
        
        namedParameterJdbcTemplate.update( SQL, parameters);
        return;
    }
	
	
	/**
	 * Saves the merchant, then marks it as a queue consumer and links a business address whose
	 * first line is the merchant id.
	 */
	public void saveMerchantWithAddressDetails(Merchant merchant)  {
		// Add merchant, its id is read back afterwards.
		saveMerchant(merchant);
		// The id is read from the merchant after saving, and the same id selects the template
		// below.
		String merchantId = merchant.getId();
		
		// Get the template for this merchant
		JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
		// Mark the merchant as having a queue consumer.
		jdbcTemplate.update("UPDATE MERCHANT SET QUEUE_CONSUMERS = 1 WHERE ID = ?", new Object[]{merchantId});
		// Create an address, using the merchant id as the first address line
		jdbcTemplate.update("INSERT INTO ADDRESS (ADDRESS_LINE1, CITY_NAME, STATE_CODE, ZIP_CODE, COUNTRY_CODE) VALUES (?, 'Los Angeles', 'CA', '90036', 'US')",
				new Object[]{merchantId});
		// The lookup expects exactly one ADDRESS row with this line; queryForObject throws on zero
		// or several.
		int addressId = jdbcTemplate.queryForObject("SELECT ID FROM ADDRESS WHERE ADDRESS_LINE1 = ?", new Object[]{merchantId}, Integer.class);
		// Create an address for this merchant
		jdbcTemplate.update("INSERT INTO MERCHANT_ADDRESS (MERCHANT_ID, ADDRESS_ID, ADDRESS_TYPE) VALUES ( ?, ?, 'BUSINESS')",
				new Object[]{merchantId, addressId});
		
		return;
	}
	
	@Override
	public void saveClockInOut(String merchantId , ClockInOut clockInOut){
		// The fifteen values follow the column order in the SQL; the type is stored by enum name,
		// so a null type throws NullPointerException first.
		JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
		String SQL = "INSERT INTO  `CLOCKINOUT` ("
				+ "`ID` ,`PERSON` ,`MERCHANT_ID` ,`TYPE` ,`OT_MINUTES` ,`STANDARD_SHIFT_MINUTES` ,`TOTAL_MINUTES` ,`STANDARD_HOURLY_RATE` ,`OT_HOURLY_RATE` ,"
				+ "`UNPAID_MINUTES` ,`IS_AUTO_CLOCKIN` ,`IS_AUTO_CLOCKOUT` ,`CLOCKIN_TS` ,`CLOCKOUT_TS` ,`EMPLOYEE_SHIFT_ID`"
				+ ") VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?)";
		jdbcTemplate.update(SQL, new Object[]{
				clockInOut.getId(),clockInOut.getEmployeeId(),clockInOut.getMerchantId(),clockInOut.getType().name(),clockInOut.getOtMinutes(),
				clockInOut.getStandardShiftMinutes(),clockInOut.getTotalMinutes(),clockInOut.getStandardHourlyRate(),clockInOut.getOtHourlyRate(),
				clockInOut.getUnpaidMinutes(),clockInOut.getAutoIn(),clockInOut.getAutoOut(),clockInOut.getInTime(),clockInOut.getOutTime(),clockInOut.getShiftId()});
	}
	
	@Override
	public void updateConfiguration(String values , String name){
		// Forwards both arguments to the POS helper; no merchant id is involved.
		posDaoTestUtil.updateConfiguration(values, name);
	}
	@Override
	public void insertPartnerCredential(String partnerCredential) {
		// Forwards the credential to the POS helper unchanged.
		posDaoTestUtil.insertPartnerCredential(partnerCredential);
		
	}
	
	@Override
	public void removeEmployeeShift(String merchantId ) {
		// Clears every EMPLOYEE_SHIFT row of the merchant.
		String SQL = "DELETE FROM EMPLOYEE_SHIFT WHERE MERCHANT_ID = ?";
		getJdbcTemplate(merchantId).update(SQL, new Object[] { merchantId} );
	}
	
	@Override
	public void removeTipSharingByMerchantId(String merchantId) {
		// Clears every TIPS_SHARING row of the merchant.
		String SQL = "DELETE FROM   TIPS_SHARING " +
		   "WHERE  MERCHANT_ID = ?";
		getJdbcTemplate(merchantId).update(SQL, new Object[] { merchantId} );
	}
	
	@Override
	public void removeMerchantCardTransactionsByMerchantId(String merchantId) {
		// Clears every card-transaction row of the merchant.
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
		// Same root row as insertCategories(merchantId, false); the fixed id means a second call
		// writes CatId again.
		logger.debug("entered insertCategories: ( " + merchantId + " )");
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
		
		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", merchantId);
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
		// Writes the same tax chain, product and category link as insertProductData(merchantId,
		// false).
		logger.debug("entered insertProductData: ( " + merchantId + " )");
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("id", "ProdId");
		paras.addValue("merchantId", merchantId);
		paras.addValue("isCom", false);
		paras.addValue("catId", "CatId");
		paras.addValue("catIdToGo", "CatId");
		paras.addValue("taxQualifier", "TAX");
		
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
		
		namedParameterJdbcTemplate.update("INSERT INTO PRODUCTS_CAT (PRODUCT, MERCHANT_ID)" +
				" VALUES (:id, :merchantId)",  paras);

		logger.debug("Inserted product for merchant with id: ( " + merchantId + " )");
	}

	@Override
	public void insertEmployee(Employee employee){
		
		// The template is chosen from the employee's own merchant id; IS_MIGRATED_TO_AES is fixed
		// at 1 and the report e-mail is a literal.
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
		
		namedParameterJdbcTemplate.update("INSERT INTO `PEOPLE` (`ID`, `REPORT_EMAIL`, `NAME`, `APPPASSWORD`, `PASSWORD_AES`, "
				+ "`SALT_AES`, `IS_MIGRATED_TO_AES`, `IS_ACTIVE`, `MERCHANT_ID`, `PIN`, `ROLE`, `EMPLOYEE_PIN`) "
				+ "VALUES (:empId, 'report-admin@mail.example',"
						+ " :username, :password, :pwAes, "
						+ ":saltAes, 1, :isActive, :merchantId, :pin, :roleId, :employeePin)", paras);
		}
	
	@Override
	public void insertRole(String roleId,String merchantId,String permissions){
		
		// Unlike createRole, the caller supplies the role id and a permissions value; the name is
		// always "Test".
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
	
		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", merchantId);
		paras.addValue("permissions",permissions);
		paras.addValue("id",roleId);
		paras.addValue("name","Test");
		
		namedParameterJdbcTemplate.update("INSERT INTO ROLES (ID,NAME,MERCHANT_ID,PERMISSIONS)"
				+ " VALUES(:id,:name,:merchantId,:permissions)",paras);
	}
	
	@Override
	public void removeEmployees(String merchantId){
		// Clock-in rows, shifts and payment-type history go before PEOPLE;
		// removeAllDataForMerchant runs this before deleteRolesOfMerchant.
		getJdbcTemplate(merchantId).update("DELETE FROM `CLOCKINOUT` WHERE `MERCHANT_ID`= ?", new Object[] {merchantId} );
		getJdbcTemplate(merchantId).update("DELETE FROM `EMPLOYEE_SHIFT` WHERE `MERCHANT_ID`= ?", new Object[] {merchantId} );
		getJdbcTemplate(merchantId).update("DELETE FROM `PAYMENT_TYPE_HISTORY` WHERE `MERCHANT_ID`= ?", new Object[] {merchantId} );
		getJdbcTemplate(merchantId).update("DELETE FROM `PEOPLE` WHERE `MERCHANT_ID`= ?", new Object[] {merchantId} );
		
	}
	
	@Override
	public void removeTicketsnumDetails(String merchantId){
        // get the template
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        // Same delete as removeTicketsNums; removeAllDataForMerchant runs this one first.
        MapSqlParameterSource paras = new MapSqlParameterSource();
        paras.addValue("merchantId", merchantId);
        namedParameterJdbcTemplate.update("DELETE FROM TICKETSNUM WHERE MERCHANT_ID = :merchantId", paras);
	}
	
	@Override
	public void deleteByMerchantId(String merchantId) {		
		// get the template
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        // Parameters
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        // Despite the general name, deletes only the merchant's PAYMENT_THIRD_PARTIES rows.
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
        // Clears the merchant's POS_CHANGESET rows.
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
        // Clears the merchant's MERCHANT_SECURE_DETAILS rows.
        parameters.addValue("merchantId", merchantId);
        // Delete
        namedParameterJdbcTemplate.update("DELETE FROM `MERCHANT_SECURE_DETAILS` WHERE MERCHANT_ID=:merchantId", parameters);
	}
	
	@Override
	public void removeReceipts(String merchantId) {	
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
        
        // Parameter
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        // Despite the name, clears only RECEIPT_XML rows; RECEIPTS rows stay.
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
        // Clears the merchant's E_RECEIPT rows.
        parameters.addValue("merchantId", merchantId);
        
        
        String SQL = "DELETE FROM E_RECEIPT WHERE MERCHANT_ID = :merchantId";
        
        namedParameterJdbcTemplate.update(SQL , parameters);
        return;
	}
	
	
	
	@Override
	public String updateOrderAsInStore(String id,String orderNumber) {
		// Returns whatever the order helper returns for this order id and number.
		return orderDaoTestUtil.updateOrderAsInStore(id, orderNumber);
	}
	
	@Override
	public void insertUserCheckinAndInProgressRewardCalls(String merchantId,String customerId,String clientApp) {
		// The order helper writes its check-in rows first; then one IN_PROGRESS reward call is
		// added here.
		orderDaoTestUtil.insertUserCheckinAndInProgressRewardCalls(merchantId, customerId, clientApp);
        JdbcTemplate jdbcTemplate = getJdbcTemplate(merchantId);
		String INSERT_REWARD_CALLS_TABLE = "INSERT INTO REWARD_CALL (ID, REWARD_ID, REQUEST_TYPE, STATUS, CUSTOMER_ID, CREATED_DATE, MERCHANT_ID) " +
				"VALUES (?, ?, 'stamp', 'IN_PROGRESS', ?, CURDATE(), ?)";
		// ID and REWARD_ID are both the merchant id, so the call points at the active reward that
		// saveMerchantSpecificAdditionalData creates with that id; a second call for the same
		// merchant repeats the id.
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
		 // Each call adds a new row with a random id, so saving the same key twice leaves two
		 // rows.
		 String id = UUID.randomUUID().toString();
		 
		 NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
				
		 MapSqlParameterSource parameters = new MapSqlParameterSource();
		 parameters.addValue("id", id);
		 parameters.addValue("merchantId", merchantId);
		 parameters.addValue("key", key);
		 parameters.addValue("value", value);
		 // Joda's DateTimeUtils clock can be fixed by tests, which makes these timestamps
		 // predictable; without that, the two separate reads may differ by a millisecond.
		 parameters.addValue("createdTime", DateTimeUtils.currentTimeMillis());
		 parameters.addValue("updatedTime", DateTimeUtils.currentTimeMillis());
		 String SQL = "INSERT INTO MERCHANT_SETTINGS (ID, MERCHANT_ID, NAME, VALUE, CREATED_TIME_TS, UPDATED_TIME_TS) VALUES(:id, :merchantId, :key, :value, :createdTime,:updatedTime)";
		 namedParameterJdbcTemplate.update( SQL, parameters );   
	}

	@Override
	public void insertPaypalCustomerInfo(String merchantId, String customerId, String tabId){
		// Passes merchant, customer and tab ids to the order helper unchanged.
		orderDaoTestUtil.insertPaypalCustomerInfo(merchantId, customerId, tabId);
	}
	
	@Override
	public void insertMerchantRewardProgram(Reward reward) {
		
		// The template comes from the reward's merchant id; CREATED_DATE_TS is the current time in
		// milliseconds, and a null status throws before the insert.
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
				
 

		// The ten values follow the column order above; the status is stored through value(), not
		// the enum name.
		jdbcTemplate.update(INSERT_REWARD, new Object[]{reward.getRewardId(), reward.getName(), reward.getDescription(), reward.getTerms(),reward.getMaxStampCount()
				,reward.getMerchantId(),reward.getStatus().value(),new Date().getTime(),reward.getCreatedBy(),reward.getMaxRewards()});
  
	}
	@Override
	public void removeMerchantRewardProgram(String merchantId) {
		String SQL = "DELETE FROM    REWARD "+
				   "WHERE  MERCHANT_ID = ? ";
		// Deletes every reward program of the merchant, active or not.
		getJdbcTemplate(merchantId).update(SQL, new Object[] {merchantId});
	}
	
	@Override
	public void removeCustomerRewards(String merchantId) {
		
		String SQL = "DELETE FROM    CUSTOMER_REWARD "+
				   "WHERE  MERCHANT_ID = ? ";
		// Clears every customer reward row of the merchant.
		getJdbcTemplate(merchantId).update(SQL, new Object[] {merchantId});
	}
	
	@Override
	public void removeCustomerStamps(String merchantId) {
		String SQL = "DELETE FROM    CUSTOMER_STAMP "+
				   "WHERE  MERCHANT_ID = ? ";
		// Clears every customer stamp row of the merchant.
		getJdbcTemplate(merchantId).update(SQL, new Object[] {merchantId});

	}
	
	@Override
	public void removeCustomerRewardMap(String merchantId) {
		String SQL = "DELETE FROM    CUSTOMER_REWARD_MAP "+
				   "WHERE  MERCHANT_ID = ? ";
		// Clears every customer reward map row of the merchant.
		getJdbcTemplate(merchantId).update(SQL, new Object[] {merchantId});

	}
	
	@Override
	public void updateReceiptReference(String merchantId,String receiptReference,String receiptId) {
		// Matches on receipt id only; the merchant id just picks the template, and an unknown id
		// updates nothing.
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
		
		// Clears every DELIVERY_ZONE row of the merchant.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", merchantId);
		
		namedParameterJdbcTemplate.update("DELETE FROM DELIVERY_ZONE WHERE MERCHANT_ID = :merchantId", paras);

		logger.debug("Removed DeliveryZone merchant with id: ( " + merchantId + " )");
	}
}
