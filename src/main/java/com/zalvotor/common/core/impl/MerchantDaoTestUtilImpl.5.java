package com.zalvotor.common.core.impl;
import com.zalvotor.beans.catalog.Product;
import com.zalvotor.common.core.MerchantDaoTestUtil;

import java.math.BigDecimal;
import java.util.UUID;

import net.cake.shard.api.jdbc.CakeDaoSupport;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * Test fixture helper that writes rows straight into tables with SQL, using the data source that
 * getJdbcTemplate returns for the merchant id each method is given.
 */
public class MerchantDaoTestUtilImpl extends CakeDaoSupport implements MerchantDaoTestUtil {

	@Override
	public void insertProductData(String merchantId, boolean subProdsNeeded) {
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

		// Ids are fixed literals. The TAXES row below names 'TaxId' and 'order-test-1', so both
		// category rows are inserted first.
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
		namedParameterJdbcTemplate.update(sql, paras);
		// The PRODUCTS_CAT row names the product by :id, so it follows the product insert each
		// time.
		namedParameterJdbcTemplate.update(sqlProductCat, paras);

		// paras is changed in place, so merchantId and taxQualifier carry over. The sub product
		// goes under SubCatId, so catId must be set back to CatId before ProdId2.
		if (subProdsNeeded) {
			paras.addValue("id", "SubProdId");
			paras.addValue("catId", "SubCatId");
			namedParameterJdbcTemplate.update(sql, paras);
			namedParameterJdbcTemplate.update(sqlProductCat, paras);

			paras.addValue("id", "ProdId2");
			// isCom stays true only for ProdId2; ProdId and SubProdId were inserted with false.
			paras.addValue("isCom", true);
			paras.addValue("catId", "CatId");
			paras.addValue("catIdToGo", "CatId");
			namedParameterJdbcTemplate.update(sql, paras);
			namedParameterJdbcTemplate.update(sqlProductCat, paras);

			// Links ProdId to ProdId2. Both product rows are inserted above, before this row names
			// them.
			namedParameterJdbcTemplate
					.update("INSERT INTO PRODUCTS_COM (ID, PRODUCT, PRODUCT2, MERCHANT_ID) VALUES ('ProdComId','ProdId','ProdId2', :merchantId)",
							paras);
		}
		logger.debug("Inserted product for merchant with id: ( " + merchantId
				+ " )");

	}

	@Override
	public void insertProductWithTaxGroup(String merchantId) {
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

		// tax1Id is the group's id, not taxId1. It is the TAXGROUP row, inserted with DELETED
		// true, while taxId1 and taxId2 are plain TAX rows.
		String tax1Id = UUID.randomUUID().toString();
		paras3.addValue("taxId", tax1Id);

		MapSqlParameterSource paras4 = new MapSqlParameterSource();
		paras4.addValue("merchantId", merchantId);
		paras4.addValue("taxGroupId", tax1Id);
		paras4.addValue("taxId", taxId2);

		String sqlTaxCategory = "INSERT INTO TAXCATEGORIES (ID, NAME, MERCHANT_ID) VALUES ('TaxId', 'TaxType', :merchantId)";
		namedParameterJdbcTemplate.update(sqlTaxCategory, paras);

		String sqlCustCat = "insert into TAXCUSTCATEGORIES (ID, NAME, MERCHANT_ID) values ('order-test-1', 'Cus Tag Category', :merchantId)";
		namedParameterJdbcTemplate.update(sqlCustCat, paras);

		// Unlike insertProductData, the tax id here comes from :taxId, so the three rows get
		// distinct random ids under the same 'TaxId' category.
		String sqlTax = "insert into TAXES (ID, NAME, VALIDFROM, CATEGORY, CUSTCATEGORY, PARENTID, RATE, RATECASCADE, RATEORDER, MERCHANT_ID, TAX_QUALIFIER, DELETED) values "
				+ "(:taxId, '20% VAT', '2012-11-14 11:25:05', 'TaxId', 'order-test-1', null, 0.2, false, null, :merchantId, :taxQualifier, :deleted)";
		namedParameterJdbcTemplate.update(sqlTax, paras);
		namedParameterJdbcTemplate.update(sqlTax, paras2);
		namedParameterJdbcTemplate.update(sqlTax, paras3);

		String taxGroup = "INSERT INTO TAXGROUP_TAX (MERCHANT_ID, TAXGROUP_ID, TAX_ID) "
				+ " VALUES (:merchantId, :taxGroupId, :taxId )";
		namedParameterJdbcTemplate.update(taxGroup, paras4);

		// paras4 is reused, and only taxId changes, so the group ends up holding both taxId2 and
		// taxId1.
		paras4.addValue("merchantId", merchantId);
		paras4.addValue("taxGroupId", tax1Id);
		paras4.addValue("taxId", taxId1);

		namedParameterJdbcTemplate.update(taxGroup, paras4);
		logger.debug("Inserted product for merchant with id: ( " + merchantId
				+ " )");

	}

	@Override
	public void insertProductData(Product product) {
		logger.debug("entered specific product : ( " + product);

		String merchantId = product.getMerchantId();
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		// Null fields are filled on the caller's Product itself. The defaults 'CatId' and 'TaxId'
		// match the ids the merchant-id variant inserts.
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
		// Named parameters are read from the bean's properties, e.g. :price from getPrice().
		// Fields left null, such as printerId, are bound as SQL NULL.
		BeanPropertySqlParameterSource paras = new BeanPropertySqlParameterSource(
				product);

		// The product's price goes to PRICEBUY, while PRICESELL is always 5.0. TAXCAT and
		// TAXCAT_TOGO both take taxCategoryId.
		String sql = "INSERT INTO PRODUCTS  ( ID,         REFERENCE,         CODE,         CODETYPE,               NAME,        PRICEBUY,    PRICESELL,  CATEGORY,          OLO_CATEGORY, MOBILE_CATEGORY,        TAXCAT,      ATTRIBUTESET_ID,    STOCKCOST,  STOCKVOLUME,       IMAGE,        BUTTON_COLOR,           ISCOM,       ISSCALE,    ATTRIBUTES, KITCHEN_NAME,      RECEIPT_NAME, OLO_NAME,               MERCHANT_ID, ISOLO,    PRINTER,    SECONDARY_PRINTER, SPECIAL_TYPE, IS_CUSTOM_ATTRIBUTESET, DELETED, TAXCAT_TOGO) values (:id,   :reference,  :code,         '',       :name ,        :price,   5.0,  :categoryId, '',            '',       :taxCategoryId, null,   34.0, 44.0,         null,         '',       false,          null,   null, :kitchenName, :receiptName, :oloName, :merchantId,    true,  :printerId, :secondaryPrinterId,  null, false, false, :taxCategoryId)";
		namedParameterJdbcTemplate.update(sql, paras);
	}

	@Override
	public void removeProductData(String merchantId) {
		logger.debug("entered removeProductData: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);

		// Rows that name other rows go first: links before PRODUCTS, TAXES before the tax
		// categories it names. Every delete is limited to this merchant.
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
		logger.debug("entered insertAttributeData: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		paras.addValue("isGlobalModifier", false);

		// ATTRIBUTESET and ATTRIBUTE come first because the value and use rows below name
		// 'AttrSetId' and 'AttrId'.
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
		logger.debug("entered saveGlobalModifiers: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		// Random ids let repeated calls for one merchant add separate global modifiers instead of
		// reusing fixed ids.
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

		// Each value row gets a new id and the next line number, 1 to 4. VALUE is generated once,
		// so all four rows share the same text.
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
		logger.debug("entered removeAttributeData: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);

		// Rows that name an attribute or set are removed before ATTRIBUTE and ATTRIBUTESET
		// themselves.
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

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());

		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("merchantId", merchantId);
		// The phone id is the merchant id from index 10 on, so "0123456789abc" gives "abc". An id
		// shorter than 10 characters throws StringIndexOutOfBoundsException.
		paras.addValue("phoneId", merchantId.substring(10));

		namedParameterJdbcTemplate
				.update("INSERT INTO PHONE ( ID, AREA_CODE, NUMBER, EXT, EXCHANGE_CODE ) VALUES ( :phoneId, '222', '22222', '222', '222')",
						paras);
		// The link row always has ID 0, whatever the merchant.
		namedParameterJdbcTemplate
				.update("INSERT INTO MERCHANT_PHONE ( ID, MERCHANT_ID, PHONE_ID, PHONE_TYPE ) VALUES ( 0, :merchantId, :phoneId, 'MOBILE' )",
						paras);
	}

}
