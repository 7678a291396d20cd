package com.zalvotor.common.core.impl;
import com.zalvotor.common.core.MerchantDaoTestUtil;
import com.zalvotor.common.core.OrderDaoTestUtil;

import net.cake.shard.api.jdbc.CakeDaoSupport;
import net.cake.shard.core.RedisService;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Test data helper that inserts fixture rows for one merchant and removes them again by merchant
 * id.
 */
public class MerchantDaoTestUtilImpl extends CakeDaoSupport implements MerchantDaoTestUtil {

	@Autowired
	private OrderDaoTestUtil orderDaoTestUtil;

	@Autowired
	private PosDaoTestUtilImpl posDaoTestUtil;

	@Autowired
	protected RedisService redisService;

    public static final String PAYPAL_SETTINGS_KEY = "PAYPAL_LINK_STATUS";

    public static final String PAYPAL_SETTINGS_VALUE = "NOT_LINKED";

    /**
     * Settings values are text, so the flag is the string "true".
     */
    public static final String OLO_SETTINGS_KEY = "ONLINE.ORDERING.ENABLED";
    
    public static final String OLO_SETTINGS_VALUE = "true";

	/**
	 * PAYMENT is always the literal 'val'. RECEIPT is bound from :receiptId.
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
	 * TICKETID takes the receipt number and PERSON the employee id. Ticket type and status are
	 * both the text '0'.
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
     * Pass null for :parentId to create a root category.
     */
    public static final String INSERT_CATEGORY = "INSERT INTO CATEGORIES (ID, " +
            "   NAME, PARENTID, MERCHANT_ID)" +
            " VALUES " +
            "(:catId," +
            " 'Name', " +
            ":parentId, " +
            ":merchantId)";

    /**
     * Roots and subcategories are deleted separately. Run the subcategory delete first so no child
     * still points at a removed parent.
     */
    public static final String REMOVE_ROOT_CATEGORIES = "DELETE FROM CATEGORIES WHERE MERCHANT_ID = :merchantId AND PARENTID IS NULL";
    public static final String REMOVE_SUB_CATEGORIES = "DELETE FROM CATEGORIES WHERE MERCHANT_ID = :merchantId AND PARENTID IS NOT NULL";

    public static final String REMOVE_TICKETS = "DELETE FROM TICKETS WHERE MERCHANT_ID = :merchantId";
	public static final String REMOVE_TICKETLINES = "DELETE FROM TICKETLINES WHERE MERCHANT_ID = :merchantId";
	public static final String REMOVE_TIPS = "DELETE FROM TIPLINES WHERE MERCHANT_ID = :merchantId";
	public static final String REMOVE_TICKETSNUMS = "DELETE FROM TICKETSNUM WHERE MERCHANT_ID = :merchantId";
	public static final String REMOVE_TICKETSNUMREFUNDS = "DELETE FROM TICKETSNUM_REFUND WHERE MERCHANT_ID = :merchantId";
	public static final String REMOVE_PAYMENTS = "DELETE FROM PAYMENTS WHERE MERCHANT_ID = :merchantId";
	public static final String REMOVE_TIPLINES = "DELETE FROM TIPLINES WHERE MERCHANT_ID = :merchantId";
	/**
	 * :employeeId appears twice, so one bound value fills both PERSON and APPROVED_BY.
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

    
    private static final String SAVE_MERCHANT_SETTINGS = "INSERT INTO " +
    								"MERCHANT_SETTINGS (ID, NAME, VALUE, MERCHANT_ID) " +
    								"VALUES (:id, :name, :value, :merchantId)";
    /**
     * IS_MIGRATED_TO_AES is fixed at 1, so the AES password and salt columns must be supplied.
     */
    private static final String INSERT_EMPLOYEE =   "INSERT INTO `PEOPLE` " +
    												"(`ID`, `REPORT_EMAIL`, `NAME`, `APPPASSWORD`, " +
    												"`PASSWORD_AES`, `SALT_AES`, `IS_MIGRATED_TO_AES`, " +
    												"`IS_ACTIVE`, `MERCHANT_ID`, `PIN`, `ROLE`, `EMPLOYEE_PIN`) " +
    												"VALUES (:empId, 'report-admin@example.com', " +
    												":username, :password, :pwAes, :saltAes, 1, :isActive, " +
    												":merchantId, :pin, "
    												+ ":roleId, :employeePin)";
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
    private static final String INSERT_PHONE = "INSERT INTO PHONE " +
    		"( ID, AREA_CODE, NUMBER, EXT, EXCHANGE_CODE ) " +
    		"VALUES ( :phoneId, '222', '22222', '222', '222')";
    /**
     * The ID is always 0, and cleanup removes these rows by merchant, not by ID.
     */
    private static final String INSERT_MERCHANT_PHONE = "INSERT INTO MERCHANT_PHONE " +
    		"( ID, MERCHANT_ID, PHONE_ID, PHONE_TYPE ) " + 
    		"VALUES ( 0, :merchantId, :phoneId, 'MOBILE' )";
    
    private static final String REMOVE_PHONE = "DELETE FROM `PHONE` WHERE `ID`= :phoneId";
    private static final String REMOVE_MERCHANT_PHONE = "DELETE FROM `MERCHANT_PHONE`" +
    		" WHERE `MERCHANT_ID`=:merchantId";
    /**
     * The :id parameter is the merchant id, matched against MERCHANT_ID rather than a settings row
     * ID.
     */
    private static final String REMOVE_MERCHANT_SETTINGS = "DELETE FROM `MERCHANT_SETTINGS` " +
    		"WHERE `MERCHANT_ID`=:id";
    
    /**
     * Fixed IDs mean a second insert for another merchant reuses 'TaxId'. Remove earlier rows
     * first wherever ID is unique.
     */
    private static final String INSERT_TAX_CATEGORY = "INSERT INTO TAXCATEGORIES " +
					"(ID, NAME, MERCHANT_ID) " +
					"VALUES ('TaxId', 'TaxType', :merchantId)";
    private static final String INSERT_TAXCUSTCATEGORY = "insert into TAXCUSTCATEGORIES (ID, NAME, MERCHANT_ID) " +
						"values ('order-test-1', 'Cus Tag Category', :merchantId)";
    /**
     * CATEGORY 'TaxId' and CUSTCATEGORY 'order-test-1' match the fixed IDs of the two category
     * inserts above, so those rows go in first and their IDs change together. A rate of 0.2 on the
     * product's 5.0 sell price gives 1.0 tax.
     */
    private static final String INSERT_TAX = "insert into TAXES (ID, NAME, VALIDFROM, CATEGORY, CUSTCATEGORY, PARENTID, " +
						"RATE, RATECASCADE, RATEORDER, MERCHANT_ID, TAX_QUALIFIER) values ('TaxId', " +
						"'20% VAT', '2012-11-14 11:25:05', 'TaxId', 'order-test-1', null, " +
						"0.2, false, null, :merchantId, :taxQualifier)";
    /**
     * Only the tax ID is bound. Category and customer category stay fixed, so the same category
     * rows must already exist.
     */
    private static final String INSERT_TAX_WITH_GROUP = "insert into TAXES (ID, NAME, VALIDFROM, CATEGORY, " +
						"CUSTCATEGORY, PARENTID, " +
						"RATE, RATECASCADE, RATEORDER, MERCHANT_ID, TAX_QUALIFIER, DELETED) " +
						"values (:taxId, " +
						"'20% VAT', '2012-11-14 11:25:05', 'TaxId', 'order-test-1', null, " +
						"0.2, false, null, :merchantId, :taxQualifier, :deleted)";
    private static final String INSERT_TAX_GROUP = "INSERT INTO TAXGROUP_TAX (MERCHANT_ID, TAXGROUP_ID, TAX_ID) " +
						" VALUES (:merchantId, :taxGroupId, :taxId )";

    /**
     * Tax lines, then taxes, then the two category tables: each row goes before those it refers
     * to.
     */
    private static final String REMOVE_TAXLINES = "DELETE FROM `TAXLINES` WHERE `MERCHANT_ID`=:merchantId";
    private static final String REMOVE_TAXES = "DELETE FROM `TAXES` WHERE `MERCHANT_ID`=:merchantId";
    private static final String REMOVE_TAX_CATEGORIES = "DELETE FROM `TAXCATEGORIES` " +
    		"WHERE `MERCHANT_ID`=:merchantId";
    private static final String REMOVE_TAXCUSTCATEGORIES = "DELETE FROM `TAXCUSTCATEGORIES` " +
    		"WHERE `MERCHANT_ID`=:merchantId";

    private static final String REMOVE_PRODUCTS_CAT = "DELETE FROM `PRODUCTS_CAT` WHERE `MERCHANT_ID`=:merchantId";
    private static final String REMOVE_PRODUCTS_COM = "DELETE FROM `PRODUCTS_COM` WHERE `MERCHANT_ID`=:merchantId";
    private static final String INSERT_PRODUCTS_CAT = "INSERT INTO PRODUCTS_CAT (PRODUCT, MERCHANT_ID) "+	
		"VALUES (:id, :merchantId)";
    /**
     * PRODUCT and PRODUCT2 are fixed literals, so products with IDs 'ProdId' and 'ProdId2' are
     * expected alongside.
     */
    private static final String INSERT_PRODUCTS_COM = "INSERT INTO PRODUCTS_COM (ID, PRODUCT, PRODUCT2, MERCHANT_ID) "+
		"VALUES ('ProdComId','ProdId','ProdId2', :merchantId)";
    private static final String INSERT_ATTRIBUTESET = "INSERT INTO ATTRIBUTESET (ID, NAME, MERCHANT_ID) "+
												"VALUES ('AttrSetId', 'Name', :merchantId)";
    /**
     * References 'AttrSetId' and 'AttrId', the fixed IDs written by the attribute set and
     * attribute inserts.
     */
    private static final String INSERT_ATTRIBUTEUSE = "INSERT INTO ATTRIBUTEUSE "+
												"(ID, ATTRIBUTESET_ID, ATTRIBUTE_ID, MERCHANT_ID) VALUES "+
												"('AttrUseId', 'AttrSetId', 'AttrId', :merchantId)";
    private static final String INSERT_ATTRIBUTE = "INSERT INTO ATTRIBUTE (ID, NAME, MERCHANT_ID, " +
                                                "IS_GLOBAL_MODIFIER) VALUES"+
												" ('AttrId', 'Name', :merchantId, :isGlobalModifier)";
    private static final String INSERT_GLOBAL_MODIFIER = "INSERT INTO ATTRIBUTE (ID, NAME, MERCHANT_ID, " +
            "IS_GLOBAL_MODIFIER) VALUES"+
            " (:id, 'Name', :merchantId, :isGlobalModifier)";
    /**
     * ATTRIBUTE_ID 'AttrId' links this value to the attribute row with that fixed ID.
     */
    private static final String INSERT_ATTRIBUTEVALUE = "INSERT INTO ATTRIBUTEVALUE (ID, ATTRIBUTE_ID, MERCHANT_ID) "+
		"VALUES ('AttrValId', 'AttrId', :merchantId)";

    /**
     * :id fills ATTRIBUTE_ID, so passing the modifier's own id ties the value to that modifier.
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
     * TAXCAT and TAXCAT_TOGO both point at 'TaxId'. Buy 2.0 and sell 5.0 leave a 3.0 margin per
     * unit.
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
     * The named parameter :id fills MERCHANT_ID here, so callers put the merchant id under the key
     * "id", not "merchantId".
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

    private static final String INSERT_RECEIPT_XML = "INSERT INTO RECEIPT_XML " +
    		"(`ID`, `MERCHANT_ID`, `RECEIPT_XML`) VALUES " +
    		"(:id, :merchantId, '<ticket><order><item></item></order></ticket>')";
    
    private static final String REMOVE_TICKETLINE_DEDUCTIONS = "DELETE FROM TICKETLINE_DEDUCTIONS WHERE MERCHANT_ID = :merchantId";
    private static final String REMOVE_CLOSEDCASH = "DELETE FROM CLOSEDCASH WHERE MERCHANT_ID = :merchantId";
    private static final String REMOVE_RECEIPT = "DELETE FROM RECEIPTS WHERE MERCHANT_ID = :merchantId";
    private static final String REMOVE_RECEIPT_DISCOUNT = "DELETE FROM RECEIPT_DISCOUNT WHERE MERCHANT_ID = :merchantId";
    /**
     * Run after the per-merchant child deletes where they reference the merchant row.
     */
    private static final String DELETE_MERCHANT = "DELETE FROM `MERCHANT` WHERE `ID`=:id";
    /**
     * This uses a positional ? placeholder, unlike the named ones around it, so it is bound by
     * argument position rather than by a parameter map.
     */
    private static final String DELETE_STANDARD_SHIFT_HISTORY = "DELETE FROM `STANDARD_SHIFT_HISTORY` WHERE `MERCHANT_ID` = ?";

    private static final String REMOVE_EMPLOYEE = "DELETE FROM `PEOPLE` WHERE `ID`=:id";
    /**
     * Keyed by person, not merchant. Clear these rows before the PEOPLE row when they reference
     * it.
     */
    private static final String REMOVE_PAYMENT_TYPE_HISTORY= "DELETE FROM `PAYMENT_TYPE_HISTORY` WHERE `PEOPLE_ID` = ? ";
    private static final String REMOVE_EMPLOYEE_SHIFT="DELETE FROM `EMPLOYEE_SHIFT` WHERE `PERSON` = ? ";

    /**
     * These three use positional placeholders and take the merchant id as their single argument.
     */
    private static final String REMOVE_PAYMENT_TYPE_HISTORY_OF_MERCHANT = "DELETE FROM `PAYMENT_TYPE_HISTORY` WHERE `MERCHANT_ID`= ?";
    private static final String REMOVE_EMPLOYEE_SHIFTS_OF_MERCHANT = "DELETE FROM `EMPLOYEE_SHIFT` WHERE `MERCHANT_ID`= ?";
    private static final String REMOVE_EMPLOYEES_OF_MERCHANT = "DELETE FROM `PEOPLE` WHERE `MERCHANT_ID`= ?";

    /**
     * As in the other :id deletes nearby, :id carries the merchant id.
     */
    private static final String DELETE_REPORT_USAGE = "DELETE FROM `REPORT_USAGE` WHERE `MERCHANT_ID`=:id";
    private static final String UPDATE_MERCHANT_ACTIVE_INACTIVE_STATE = "UPDATE MERCHANT SET IS_ACTIVE = :isActive WHERE ID = :merchantId";
    private static final String DELETE_MERCHANT_APP_SETTINGS = "DELETE FROM `APPLICATIONS` WHERE `MERCHANT_ID`=:id";
    private static final String DELETE_MERCHANT_ROLES = "DELETE FROM `ROLES` WHERE `MERCHANT_ID`=:id";
    /**
     * Returns every tip line of the merchant, possibly none.
     */
    private static final String GET_TIPS_OF_MERCHANT = "SELECT ID, PAYMENT, AMOUNT, REMARK, MERCHANT_ID, CREATED_DATE_TS " +
			"FROM TIPLINES WHERE MERCHANT_ID =:merchantId";

    private static final String REMOVE_CUSTOMERS = "DELETE FROM `CUSTOMERS` WHERE `MERCHANT_ID`=:merchantId";
    /**
     * HOSTSEQUENCE is always 1, so a host gets only this one sequence from this insert.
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
    private static final String FIND_RECEIPTS_BY_ID = "SELECT COUNT(*) FROM `RECEIPTS` " +
			"WHERE `ID`=:id";
    /**
     * Counts every payment of the merchant; the filter is on MERCHANT_ID, not a payment ID.
     */
    private static final String FIND_PAYMENT_BY_ID = "SELECT COUNT(*) FROM `PAYMENTS` " +
			"WHERE `MERCHANT_ID`=:merchantId";
    private static final String FIND_RECEIPT_BY_MERCHANT_ID = "SELECT COUNT(*) FROM `RECEIPTS` " +
			"WHERE `MERCHANT_ID`=:merchantId";
    
    private static final String INSERT_PEOPLE = "INSERT INTO PEOPLE (ID,NAME,ROLE,MERCHANT_ID)" +
    		" VALUES(:id,:name,:role,:merchantId)";
    private static final String INSERT_ROLE = "INSERT INTO ROLES (ID,NAME,MERCHANT_ID)" +
    		" VALUES(:id,:name,:merchantId)";
    private static final String DELETE_PEOPLE_BY_MERCHANT = "DELETE FROM PEOPLE" +
			" WHERE MERCHANT_ID=:merchantId";
    private static final String DELETE_ROLE_BY_MERCHANT = "DELETE FROM ROLES" +
			" WHERE MERCHANT_ID=:merchantId";
    /**
     * Yields one TOTAL row per payment, and no rows when the merchant has none.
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
     * No column list is given, so the four positional values must follow the table's own column
     * order, and adding a column to MERCHANT_PAYMENT_GATEWAY makes this statement fail.
     */
    private static final String SAVE_MERCHANT_PAYMENT_GATEWAY_SETTINGS="INSERT INTO MERCHANT_PAYMENT_GATEWAY values (?,?,?,?)";
    private static final String DELETE_MERCHANT_PAYMENT_GATEWAY_SETTINGS="DELETE FROM MERCHANT_PAYMENT_GATEWAY WHERE MERCHANT_ID=?";
    
}
