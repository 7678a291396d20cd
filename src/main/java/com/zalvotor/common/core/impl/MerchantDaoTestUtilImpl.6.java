package com.zalvotor.common.core.impl;

import com.zalvotor.beans.catalog.AttributeSet;
import com.zalvotor.beans.catalog.Product;
import com.zalvotor.beans.customer.Customer;
import com.zalvotor.common.core.MerchantDaoTestUtil;
import com.zalvotor.common.core.OrderDaoTestUtil;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.cake.shard.api.jdbc.CakeDaoSupport;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * Test helper that seeds and removes rows for one merchant. Every method builds a
 * NamedParameterJdbcTemplate on the data source of getJdbcTemplate(merchantId), so each call runs
 * against whichever database that merchant id selects.
 */
public class MerchantDaoTestUtilImpl extends CakeDaoSupport implements MerchantDaoTestUtil {
	@Autowired
	private OrderDaoTestUtil orderDaoTestUtil;

	@Override
	public void removePhone(String merchantId) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", merchantId);
		// the test phone id is derived from the merchant id
		paras.addValue("phoneId", merchantId.substring(10));

		// The merchant's link rows go first, so no MERCHANT_PHONE row is left pointing at a PHONE
		// row that has already been removed.
		namedParameterJdbcTemplate.update("DELETE FROM `MERCHANT_PHONE` WHERE `MERCHANT_ID`=:merchantId", paras);
		namedParameterJdbcTemplate.update("DELETE FROM `PHONE` WHERE `ID`= :phoneId", paras);
	}

	/**
	 * The order and customer-detail helpers below only forward to orderDaoTestUtil and add nothing
	 * of their own.
	 */
	@Override
	public void insertOrdCustomerDetails(String merchantId) {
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
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", merchantId);

		namedParameterJdbcTemplate.update("DELETE FROM `CUSTOMERS` WHERE `MERCHANT_ID`=:merchantId", paras);
	}

    @Override
    public String createClosedCash(String merchantId) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
                getJdbcTemplate(merchantId).getDataSource());
        // The generated UUID is stored in MONEY, not in an id column, and returned so callers can
        // use it as the batch (money) key. HOSTSEQUENCE is always 1.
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
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		namedParameterJdbcTemplate.update("DELETE FROM `CLOSEDCASH` WHERE `MERCHANT_ID`=:merchantId", parameters);
    }

    @Override
    public void deleteReceiptById(String merchantId, String id) {
        // merchantId only chooses the data source here. The delete matches on ID alone, so any row
        // with that id in that database goes, whatever its MERCHANT_ID.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("id", id);

        namedParameterJdbcTemplate.update("DELETE FROM `RECEIPTS` WHERE `ID`=:id", parameters);
    }

    @Override
    public boolean isReceiptExistsById(String merchantId, String id) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("id", id);

        // COUNT(*) always returns exactly one row, so queryForObject never comes back empty here.
        // The value is 0 when no receipt has the id.
        int i = namedParameterJdbcTemplate.queryForObject("SELECT COUNT(*) FROM `RECEIPTS` WHERE `ID`=:id", parameters, Integer.class);

        return i > 0;
    }

	@Override
	public boolean isPaymentExistsByMerchantId(String merchantId) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		// True as soon as at least one payment row exists for the merchant.
		int i = namedParameterJdbcTemplate.queryForObject("SELECT COUNT(*) FROM `PAYMENTS` WHERE `MERCHANT_ID`=:merchantId", parameters, Integer.class);

		return i > 0;
	}

	@Override
	public void deletePaymentByMerchantId(String merchantId) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		namedParameterJdbcTemplate.update("DELETE FROM `PAYMENTS` WHERE `MERCHANT_ID`=:merchantId", parameters);
	}

	@Override
	public String createPeople(String merchantId, String roleId) {
		String id = UUID.randomUUID().toString();
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("id", id);
		parameters.addValue("name", "Test");
		parameters.addValue("role", roleId);
		parameters.addValue("merchantId", merchantId);

		// roleId is stored as given and not checked against ROLES. The id returned is a fresh
		// random UUID.
		namedParameterJdbcTemplate.update("INSERT INTO PEOPLE (ID,NAME,ROLE,MERCHANT_ID) VALUES(:id,:name,:role,:merchantId)", parameters);
		return id;
	}

	@Override
	public String createRole(String merchantId) {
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
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		// Removes every PEOPLE row of the merchant, not just the ones made by createPeople.
		namedParameterJdbcTemplate.update("DELETE FROM PEOPLE WHERE MERCHANT_ID=:merchantId", parameters);

	}

	@Override
	public void deleteRoleByMerchantId(String merchantId) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		// Removes every ROLES row of the merchant. PEOPLE rows referring to these roles are not
		// touched here.
		namedParameterJdbcTemplate.update("DELETE FROM ROLES WHERE MERCHANT_ID=:merchantId", parameters);
	}

	@Override
	public void deleteReceiptByMerchantId(String merchantId) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		namedParameterJdbcTemplate.update("DELETE FROM `RECEIPTS` WHERE `MERCHANT_ID`=:merchantId", parameters);
	}

	@Override
	public boolean isReceiptExistsByMerchantId(String merchantId) {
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

		// queryForObject expects exactly one payment row. No rows throws
		// EmptyResultDataAccessException, and more than one throws
		// IncorrectResultSizeDataAccessException.
		return namedParameterJdbcTemplate.queryForObject("SELECT TOTAL FROM PAYMENTS WHERE MERCHANT_ID=:merchantId", parameters,
				BigDecimal.class);
	}

	@Override
	public List<Product> getProductsByMerchantId(final String merchantId) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);

		final String query = "SELECT ID, NAME, OLO_NAME, RECEIPT_NAME, MERCHANT_ID, ISCOM, SPECIAL_TYPE, PRINTER, SECONDARY_PRINTER "
				+ "FROM PRODUCTS " + "WHERE MERCHANT_ID = :merchantId AND ISOLO=1 AND DELETED=0";

		// Only products with ISOLO=1 and DELETED=0 are returned. An unknown merchant gives an
		// empty list, not null.
		return namedParameterJdbcTemplate.query(query, parameters, new RowMapper<Product>() {
			@Override
			public Product mapRow(final ResultSet rs, final int rowNum) throws SQLException {
				return getProduct(rs);
			}
		});
	}

	private Product getProduct(ResultSet rs) throws SQLException {
		Product product = new Product();
		product.setId(rs.getString("ID"));
		product.setName(rs.getString("NAME"));
		product.setOloName(rs.getString("OLO_NAME"));
		product.setReceiptName(rs.getString("RECEIPT_NAME"));
		product.setMerchantId(rs.getString("MERCHANT_ID"));
		product.setIsAuxiliary(rs.getBoolean("ISCOM"));
		product.setSpecialType(rs.getInt("SPECIAL_TYPE"));
		// wasNull must be read straight after getInt("SPECIAL_TYPE") and before the next
		// getString, because it reports only on the last column read. getInt turns SQL NULL into
		// 0, so this flag is the only way to tell a NULL from a real 0.
		boolean specialTypeNull = rs.wasNull();
		product.setPrinterId(rs.getString("PRINTER"));
		product.setSecondaryPrinterId(rs.getString("SECONDARY_PRINTER"));

		// A NULL SPECIAL_TYPE leaves specialType null and special false. Any stored value,
		// including 0, makes the product special.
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

		final Map<String, Product> productMap = new LinkedHashMap<>();

		// The LEFT JOINs yield one row per attribute value, or a single row when the product has
		// no attribute set. productMap makes every row of the same product map to one shared
		// Product instance, so the list holds that object repeated.
		List<Product> productList = namedParameterJdbcTemplate.query(query, parameters, new RowMapper<Product>() {
			@Override
			public Product mapRow(final ResultSet rs, final int rowNum) throws SQLException {
				String productId = rs.getString("PRODUCT_ID");
				Product product = productMap.get(productId);
				if (product == null) {
					product = getProduct(rs, productId);
					productMap.put(productId, product);
				}
				getAttributeSet(rs, product);
				return product;
			}
		});
		// No row means no product with that id for this merchant, and null is returned. Otherwise
		// element 0 is the shared instance built from all rows.
		if (productList == null || productList.isEmpty()) {
			return null;
		}
		return productList.get(0);
	}

	/**
	 * Only the first row with a non-blank ATTRIBUTESET_ID creates the attribute set. Later rows
	 * find it already set and add nothing. A product joined to no set, where the column is NULL,
	 * keeps a null attribute set.
	 */
	private void getAttributeSet(ResultSet rs, Product product) throws SQLException {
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

	/**
	 * Builds the product from the columns of one joined row. It is only called for the first row
	 * of each PRODUCT_ID, so values on later rows are never read.
	 */
	private Product getProduct(ResultSet rs, String productId) throws SQLException {
		Product product = new Product();
		product.setDescription(rs.getString("ATTRIBUTES"));
		product.setId(productId);
		product.setIsAuxiliary(rs.getBoolean("ISCOM"));
		product.setMerchantId(rs.getString("MERCHANT_ID"));
		String name = rs.getString("PRODUCT_NAME");
		String oloName = rs.getString("OLO_NAME");
		// A non-empty OLO_NAME wins over NAME. An empty string counts as missing and falls back to
		// NAME.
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
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource parasForClosedCash = new MapSqlParameterSource();
		MapSqlParameterSource parasForReceipts = new MapSqlParameterSource();

		parasForClosedCash.addValue("id", id);
		parasForClosedCash.addValue("money", money);
		parasForClosedCash.addValue("merchantId", merchantId);
		parasForReceipts.addValue("merchantId", merchantId);
		// DATENEW is a fixed literal and ATTRIBUTES is always NULL, so every receipt inserted this
		// way carries the same timestamp.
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
		logger.debug("entered deleteVoidedTickets: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);
		parameters.addValue("money", batchId);

		// Both the merchant and the batch must match, so voided tickets of other batches of the
		// same merchant stay.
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
		final String sql = "SELECT `FIRSTNAME`,`LASTNAME`,`EMAIL`,`ADDRESS`,`ADDRESS2`,`PHONE`,`PHONE2`,`CITY`, `TYPE` FROM `CUSTOMERS` WHERE `ID`=:id AND `MERCHANT_ID`=:merchantId";

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("id", id);
		parameters.addValue("merchantId", merchantId);

		// Only the selected columns are mapped, so the returned Customer gets no ID from this
		// query.
		List<Customer> customers = namedParameterJdbcTemplate.query(sql, parameters, new RowMapper<Customer>() {
			@Override
			public Customer mapRow(final ResultSet resultSet, final int i) throws SQLException {
				return getCustomer(resultSet);
			}
		});
		// No match gives null. If several rows match, only the first is returned.
		if (CollectionUtils.isEmpty(customers)) {
			return null;
		} else {
			return customers.get(0);
		}
	}
}
