package com.zalvotor.common.core.impl;

import com.zalvotor.beans.common.Address;
import com.zalvotor.beans.common.Phone;
import com.zalvotor.beans.customer.Contact;
import com.zalvotor.beans.customer.Customer;
import com.zalvotor.beans.customer.CustomerType;
import com.zalvotor.beans.merchant.MerchantSecureDetails;
import com.zalvotor.beans.ticket.TicketDiscount;
import com.zalvotor.beans.ticket.TicketDiscountType;
import com.zalvotor.beans.ticket.TicketLineItem;
import com.zalvotor.beans.ticket.VoidType;
import com.zalvotor.beans.ticket.VoidedTicketLine;
import com.zalvotor.beans.tiny.Device;
import com.zalvotor.beans.tiny.DeviceUpgradeInfo;
import com.zalvotor.beans.tiny.UpgradeTypeEnum;
import com.zalvotor.common.core.MerchantDaoTestUtil;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import net.cake.shard.api.jdbc.CakeDaoSupport;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * Runs custom queries and deletes against a merchant's database shard for
 * addresses, voided tickets, discounts, devices and related test data.
 */
public class MerchantDaoTestUtilImpl extends CakeDaoSupport implements MerchantDaoTestUtil {


    private Customer getCustomer(ResultSet rs) throws SQLException {
        Customer customer = new Customer();
        customer.setFirstName(rs.getString( "FIRSTNAME" ));
        customer.setLastName(rs.getString( "LASTNAME" ));
        customer.setEmail(rs.getString( "EMAIL" ));
        String customerType = rs.getString( "TYPE" );
        // A blank or null TYPE maps to a null customer type, because CustomerType.valueOf would
        // throw on it. Any other text must exactly match a constant name or this throws.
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
        // Only a single contact, carrying the address and the first phone, is added to the
        // customer.
        contacts.getContact().add( contact );

        customer.setContacts( contacts );
        return customer;
    }

    @Override
    public Address findAddressByCustomerId(final String merchantId,  String id) {
        final String sql = "SELECT `ADDRESS`,`ADDRESS2`,`POSTAL` FROM `CUSTOMERADDRESSES` WHERE `CUSTOMER`=:id";
        // The merchant id selects which shard's data source is used. Rows for this merchant are
        // looked for only on that shard, even though the query filters by customer alone.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("id",id);
        List<Address> addressList = namedParameterJdbcTemplate.query(sql, params, new RowMapper<Address>() {
            @Override
            public Address mapRow(ResultSet rs, int rowNum) throws SQLException {
                Address address = new Address();
                address.setAddress1(rs.getString( "ADDRESS" ) );
                address.setAddress2(rs.getString( "ADDRESS2" ));
                // Only address lines and postal code are selected; city and other fields stay
                // unset.
                address.setZipCode(rs.getString( "POSTAL" ));
                return address;
            }
        });
        // There is no ORDER BY, so when a customer has several addresses, which row comes first is
        // up to the database. Returns null when the customer has none.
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
        String sql = "DELETE FROM `CUSTOMERADDRESSES` WHERE `MERCHANT_ID`=:merchantId";
        // The merchant id picks the shard, and the same id filters the rows. A merchant with no
        // addresses is a no-op, and the affected-row count is ignored.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue( "merchantId", merchantId );
        namedParameterJdbcTemplate.update( sql, params );
    }
    
    @Override
    public VoidedTicketLine findVoidedTicketLineById(String merchantId, String id) {
    	
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
    	
    	// The query matches on ID alone, within the shard picked by the merchant id.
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
    			// VoidType.valueOf throws IllegalArgumentException for a stored value that is not
    			// a constant name, and NullPointerException for a SQL NULL. One such row makes the
    			// whole lookup fail instead of returning null.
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
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        String sql = "DELETE FROM PASSWORD_HISTORY WHERE MERCHANT_ID=:merchantId";
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue( "merchantId", merchantId );
        namedParameterJdbcTemplate.update( sql, params );
    }

    @Override
    public MerchantSecureDetails findMerchantSecureDetailsByMerchantId(String merchantId) {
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

        // Null means no secure details row exists for this merchant; if several exist, only the
        // first is returned.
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
        // SELECT * is used, but only the six columns read below are mapped; other columns are
        // ignored.
        String sql = "SELECT * FROM `RECEIPT_DISCOUNT` WHERE `MERCHANT_ID`=:merchantId and `RECEIPT` = :ticketId";
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue( "merchantId", merchantId );
        params.addValue("ticketId", ticketId);

        List<TicketDiscount> list = namedParameterJdbcTemplate.query( sql, params, new RowMapper<TicketDiscount>() {
            @Override
            public TicketDiscount mapRow(ResultSet rs, int rowNum) throws SQLException {
                TicketDiscount td = new TicketDiscount();
                td.setCode(rs.getString("DISCOUNT_CODE"));
                // TYPE must hold an exact TicketDiscountType constant name; NULL or unknown text
                // throws and aborts the whole list.
                td.setType(TicketDiscountType.valueOf(rs.getString("TYPE")));
                td.setAmount(rs.getBigDecimal("AMOUNT"));
                td.setReason(rs.getString("REASON"));
                td.setPercentage(rs.getBigDecimal("PERCENTAGE"));
                td.setId(rs.getString("ID"));
                return td;
            }
        } );

        // When the ticket has no discounts, this is an empty list, not null.
        return list;
    }

    @Override
    public void removeReceiptDiscounts( String merchantId ) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        // Removes all receipt discounts of the merchant, so findTicketDiscount returns an empty
        // list afterwards.
        String sql = "DELETE FROM `RECEIPT_DISCOUNT` WHERE `MERCHANT_ID`=:merchantId";
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue( "merchantId", merchantId );
        namedParameterJdbcTemplate.update( sql, params );
    }

    @Override
    public void removeTicketLineDiscounts( String merchantId ) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        // Line-level deductions live in TICKETLINE_DEDUCTIONS, separately from the
        // RECEIPT_DISCOUNT rows cleared by removeReceiptDiscounts. Both must be called to clear
        // all discount data.
        String sql = "DELETE FROM `TICKETLINE_DEDUCTIONS` WHERE `MERCHANT_ID`=:merchantId";
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue( "merchantId", merchantId );
        namedParameterJdbcTemplate.update( sql, params );
    }

    @Override
    public void insertVoidedTicket(String merchantId, String receiptId, String employeeId, String orderId) {
        logger.debug("entered insertVoidedTicket: ( "+merchantId+" )");
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        MapSqlParameterSource paras = new MapSqlParameterSource();
        paras.addValue("employeeId", employeeId);
        paras.addValue("merchantId", merchantId);
        paras.addValue("id", receiptId);
        paras.addValue("oloId", orderId);
        // Apart from id, employee and merchant, every column is a fixed literal. Rows from
        // repeated calls differ only in those bound values. employeeId fills both PERSON and
        // APPROVED_BY.
        String insertSql = "INSERT INTO VOIDED_TICKETS (ID,TICKET_ID, ORDER_NUMBER, PARENT_ID, TICKET_TYPE, "
        		+ "ORDER_TYPE, CUSTOMER, PERSON, OLO_ID, TOGO, DISCOUNT, DISCOUNT_CODE, APPROVED_BY,"
        		+ "STATUS, MERCHANT_ID, MONEY, CREATED_DATE_TS, `VOID_TYPE`) VALUES (:id,'137596247','24680'," +
                "null, 3, 2,null, :employeeId,'24680',0, -1," +
                "'OASDF', :employeeId," +
                "2,:merchantId, 'TestMoney1',1375962478805, 'VOIDED')";
        namedParameterJdbcTemplate.update(insertSql, paras);
        logger.debug("Inserted insertVoidedTicket for merchant with id: ( "+merchantId+" )");
    }

    @Override
    public void removeVoidedTickets(String merchantId) {
        logger.debug("entered insertVoidedTicket: ( "+merchantId+" )");
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        MapSqlParameterSource paras = new MapSqlParameterSource();
        paras.addValue("merchantId", merchantId);
        // Removes every voided ticket of the merchant, including ones added by insertVoidedTicket.
        String insertSql = "DELETE FROM `VOIDED_TICKETS` WHERE `MERCHANT_ID`=:merchantId";
        namedParameterJdbcTemplate.update(insertSql, paras);
        logger.debug("Removed insertVoidedTicket for merchant with id: ( "+merchantId+" )");
    }


    @Override
    public void removeClockInOut(String merchantId){
    	 NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
         MapSqlParameterSource paras = new MapSqlParameterSource();
         paras.addValue("merchantId", merchantId);
         // Each remove method deletes every row of its table for the merchant on that merchant's
         // shard. Running one with no rows present does nothing and reports nothing.
         String insertSql = "DELETE FROM CLOCKINOUT WHERE MERCHANT_ID=:merchantId";
         namedParameterJdbcTemplate.update(insertSql, paras);
    }
    
    @Override
    public void removePayBlock(String merchantId){
    	 NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
         MapSqlParameterSource paras = new MapSqlParameterSource();
         paras.addValue("merchantId", merchantId);
         String insertSql = "DELETE FROM CLOCKINOUT_PAY_BLOCK WHERE MERCHANT_ID=:merchantId";
         namedParameterJdbcTemplate.update(insertSql, paras);
    }
    
    @Override
    public void removePayrollSettingAuditTrail(String merchantId){
    	 NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
         MapSqlParameterSource paras = new MapSqlParameterSource();
         paras.addValue("merchantId", merchantId);
         String insertSql = "DELETE FROM PAYROLL_SETTING_AUDIT_TRAIL WHERE MERCHANT_ID=:merchantId";
         namedParameterJdbcTemplate.update(insertSql, paras);
    }

    @Override
    public void removeTimeSheetEditAuditTrail(String merchantId){
    	 NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
         MapSqlParameterSource paras = new MapSqlParameterSource();
         paras.addValue("merchantId", merchantId);
         String insertSql = "DELETE FROM TIME_SHEET_EDIT_AUDIT_TRAIL WHERE MERCHANT_ID=:merchantId";
         namedParameterJdbcTemplate.update(insertSql, paras);
    }


    public Device getDeviceInfo(String merchantId, String deviceId) {
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        // The device must match both id and merchant. Null is returned when the device belongs to
        // another merchant or does not exist.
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
        // Only the first match is returned if the same device id appears more than once for a
        // merchant.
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
				// getLong yields 0 for a SQL NULL, so a device that was never upgraded reads back
				// as 0 rather than null.
				deviceUpgradeInfo.setLastUpgradedAt(rs.getLong("LAST_UPGRADE_AT"));
				// A NULL or unknown LAST_UPGRADE_TYPE makes UpgradeTypeEnum.valueOf throw, so the
				// lookup fails rather than returning a device with no upgrade type.
				deviceUpgradeInfo.setLastUpgradeType(UpgradeTypeEnum.valueOf(rs.getString("LAST_UPGRADE_TYPE")));
				// getBoolean yields false for a SQL NULL.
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
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
        MapSqlParameterSource paras = new MapSqlParameterSource();
        paras.addValue("merchantId", merchantId);
        // After this, getDeviceInfo and getDeviceUpgradeInfo return null for any device of this
        // merchant.
        String insertSql = "DELETE FROM POS_DEVICES WHERE MERCHANT_ID = :merchantId";
        namedParameterJdbcTemplate.update(insertSql, paras);		
	}
	
	@Override
    public void insertCPOSVerisonByMerchantId(String merchantId) {
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
		MapSqlParameterSource paras = new MapSqlParameterSource();
        paras.addValue("merchantId", merchantId);
        paras.addValue("version", "Demo-POS23");
        paras.addValue("id","openbravo12");
        paras.addValue("name", "demo");
        // overwrites the earlier "version" value; both VERSION and CPOSVERSION get this one
        paras.addValue("version", "1233");
        // The same :version placeholder is bound twice, so VERSION and CPOSVERSION always receive
        // identical text.
        String insertSql = "INSERT INTO APPLICATIONS(ID,`NAME`,VERSION,MERCHANT_ID,CPOSVERSION) VALUES(:id,:name,:version,:merchantId,:version) ";
        namedParameterJdbcTemplate.update(insertSql, paras);
	}
	
	@Override
	public List<TicketLineItem> getTicketLineItemListByMerchantId(String merchantId, final String ticketId) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
		MapSqlParameterSource params = new MapSqlParameterSource();
		params.addValue("merchantId", merchantId);
		params.addValue("ticketId", ticketId);
		
		final String sql = "SELECT * FROM `TICKETLINES` WHERE `TICKET` = :ticketId AND `MERCHANT_ID` = :merchantId";
		List<TicketLineItem> ticketLineItems = namedParameterJdbcTemplate.query(sql,params, new RowMapper<TicketLineItem>(){
			@Override
			public TicketLineItem mapRow(ResultSet rs, int rowNum)throws SQLException {
				TicketLineItem ticketLineItem = new TicketLineItem();
				// The ticket id comes from the argument rather than a column, so every line
				// carries the id that was queried.
				ticketLineItem.setTicketId(ticketId);                                                                       
				ticketLineItem.setProductId(rs.getString("PRODUCT"));
				ticketLineItem.setProductName(rs.getString("PRODUCT_NAME"));
				// getInt yields 0 for a SQL NULL seat or line number.
				ticketLineItem.setSeatPosition(rs.getInt("SEAT_POSITION"));
				ticketLineItem.setLineNumber(rs.getInt("LINE"));
				ticketLineItem.setPrice(rs.getBigDecimal("PRICE"));
				// Quantity is read as a double, so fractional units are kept, with floating-point
				// rounding.
				ticketLineItem.setQty(rs.getDouble("UNITS"));
				return ticketLineItem;
			}
		});
		// When nothing matches, this is an empty list, not null.
		return ticketLineItems;
	}
	
	@Override
    public void saveResourcesByMerchantId(String merchantId,String name, int resType, String content) {
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate( getJdbcTemplate( merchantId ).getDataSource() );
		MapSqlParameterSource paras = new MapSqlParameterSource();
        paras.addValue("id", UUID.randomUUID().toString());
        paras.addValue("name", name);
        paras.addValue("resType", resType);
        paras.addValue("content", content);
        paras.addValue("merchantId", merchantId);
        // No column list is given, so the five values must match the RESOURCES column order
        // exactly. Adding or reordering a column in that table breaks this insert. A fresh random
        // UUID per call means repeated calls with the same name add separate rows rather than
        // replacing one.
        String sql = "INSERT INTO RESOURCES VALUES(:id,:name,:resType,:content,:merchantId)";
        namedParameterJdbcTemplate.update(sql, paras);
	}

}
