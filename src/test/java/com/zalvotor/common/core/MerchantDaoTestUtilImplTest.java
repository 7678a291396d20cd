/*
 * Exercises the merchant helper table by table, checking results with raw SQL through the
 * JdbcTemplate from DaoTestSupport. Most tests start from newMerchantId, which records a shard for
 * the merchant because shard-routed helper calls look that record up. Tests centred on the
 * MERCHANT row build one with merchant(id) and a save call instead. Each insert and its matching
 * removal are checked in the same test, so a broken delete shows as a nonzero count.
 */
package com.zalvotor.common.core;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotNull;
import static org.testng.Assert.assertNull;

import com.zalvotor.beans.catalog.Product;
import com.zalvotor.beans.common.Address;
import com.zalvotor.beans.common.Phone;
import com.zalvotor.beans.employee.Employee;
import com.zalvotor.beans.merchant.Merchant;
import com.zalvotor.beans.merchant.MerchantSecureDetails;
import com.zalvotor.common.core.impl.PosDaoTestUtilImpl;
import com.zalvotor.common.core.to.MerchantTestTO;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import org.testng.annotations.Test;

/**
 * The merchant, settings, catalog, employee and cleanup jobs of MerchantDaoTestUtilImpl.
 */
public class MerchantDaoTestUtilImplTest extends DaoTestSupport {

	private final PosDaoTestUtil posDao = CONTEXT.getBean(PosDaoTestUtilImpl.class);
	private final OrderDaoTestUtil orderDao = CONTEXT.getBean(OrderDaoTestUtil.class);

	@Test
	public void createsAndRemovesMerchant() {
		String id = UUID.randomUUID().toString();
		Merchant merchant = merchant(id);
		// Even empty Phone and Address beans must each yield one merchant-linked row, as the
		// counts below expect.
		merchant.setPhone(new Phone());
		merchant.setAddress(new Address());
		merchantDao.saveMerchant(merchant);
		assertEquals(value("SELECT MERCHANT_NAME FROM MERCHANT WHERE ID = ?", id), "Test merchant");
		assertEquals(count("MERCHANT_PHONE", id), 1);
		assertEquals(count("MERCHANT_ADDRESS", id), 1);

		merchantDao.setSlugForTheMerchant(id, "test-slug");
		assertEquals(value("SELECT SLUG FROM MERCHANT WHERE ID = ?", id), "test-slug");
		// IS_ACTIVE is read as text: true is stored as "1", and updateMerchantStatus must then
		// leave "0".
		merchantDao.updateMerchantActiveInactiveState(id, true);
		assertEquals(value("SELECT IS_ACTIVE FROM MERCHANT WHERE ID = ?", id), "1");
		merchantDao.updateMerchantStatus(id);
		assertEquals(value("SELECT IS_ACTIVE FROM MERCHANT WHERE ID = ?", id), "0");

		// deleteMerchant must clear the phone, address and MERCHANT rows, and also any ADDRESS row
		// whose ADDRESS_LINE1 holds the merchant id.
		merchantDao.deleteMerchant(id);
		assertEquals(count("MERCHANT_PHONE", id) + count("MERCHANT_ADDRESS", id), 0);
		assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM MERCHANT WHERE ID = ?", Integer.class, id).intValue(), 0);
		assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM ADDRESS WHERE ADDRESS_LINE1 = ?", Integer.class, id).intValue(), 0);

		// The wrapper supplies a location id even though merchant() sets none, and the saved
		// column must equal it.
		MerchantTestTO transfer = new MerchantTestTO(merchant(UUID.randomUUID().toString()));
		merchantDao.saveMerchant(transfer);
		assertEquals(value("SELECT PAYPAL_LOCATION_ID FROM MERCHANT WHERE ID = ?", transfer.getId()), transfer.getPaypalLocationId());
		merchantDao.deleteMerchant(transfer.getId());

		String withAddress = UUID.randomUUID().toString();
		// Even with no address given, this save must add one address row and set QUEUE_CONSUMERS
		// to 1.
		merchantDao.saveMerchantWithAddressDetails(merchant(withAddress));
		assertEquals(value("SELECT QUEUE_CONSUMERS FROM MERCHANT WHERE ID = ?", withAddress), "1");
		assertEquals(count("MERCHANT_ADDRESS", withAddress), 1);
		merchantDao.deleteMerchant(withAddress);
	}

	@Test
	public void seedsCompleteMerchant() {
		String id = UUID.randomUUID().toString();
		// One call seeds a whole merchant. The assertions list what it must leave: a slug, an
		// address, a cuisine, an Admin role and a person both keyed by the merchant id, two
		// rewards, four settings, two session slots and one product.
		merchantDao.saveMerchantSpecificAdditionalData(merchant(id));
		assertNotNull(value("SELECT SLUG FROM MERCHANT WHERE ID = ?", id));
		assertEquals(value("SELECT QUEUE_CONSUMERS FROM MERCHANT WHERE ID = ?", id), "1");
		assertEquals(count("MERCHANT_ADDRESS", id), 1);
		assertEquals(count("MERCHANT_CUISINE", id), 1);
		assertEquals(value("SELECT NAME FROM ROLES WHERE ID = ?", id), "Admin");
		assertEquals(value("SELECT ROLE FROM PEOPLE WHERE ID = ?", id), id);
		assertEquals(count("REWARD", id), 2);
		assertEquals(count("MERCHANT_SETTINGS", id), 4);
		assertEquals(count("MENUSESSIONSLOTS", id), 2);
		List<Product> products = merchantDao.getProductsByMerchantId(id);
		assertEquals(products.size(), 1);
		assertEquals(products.get(0).getName(), "FOUR CHEESE Pizza");
		merchantDao.removeAllDataForMerchant(id);
		merchantDao.deleteMerchant(id);
	}

	@Test
	public void savesAndRemovesSettingsAndApplications() {
		String id = newMerchantId();
		merchantDao.saveMerchantSettings(id);
		merchantDao.saveMerchantSettings(id, "TEST_KEY", "TEST_VALUE");
		// The plain call plus the keyed call give four rows, so saveMerchantSettings(id) alone
		// must add three.
		assertEquals(count("MERCHANT_SETTINGS", id), 4);
		assertEquals(value("SELECT VALUE FROM MERCHANT_SETTINGS WHERE MERCHANT_ID = ? AND NAME = 'TEST_KEY'", id), "TEST_VALUE");
		merchantDao.removeSettingsOfMerchant(id);
		assertEquals(count("MERCHANT_SETTINGS", id), 0);

		merchantDao.insertCPOSVerisonByMerchantId(id);
		assertEquals(value("SELECT CPOSVERSION FROM APPLICATIONS WHERE MERCHANT_ID = ?", id), "1233");
		merchantDao.deleteMerchantApplicationSettings(id);
		assertEquals(count("APPLICATIONS", id), 0);

		merchantDao.savePaymentSettings(id);
		// KEY is backquoted because it is a reserved word in MySQL-style SQL; the gateway call
		// must write eleven rows, MERCHANT_SUB_ID among them.
		assertEquals(value("SELECT `VALUE` FROM MERCHANT_PAYMENT_GATEWAY WHERE MERCHANT_ID = ? AND `KEY` = 'MERCHANT_SUB_ID'", id), "3121212");
		assertEquals(count("MERCHANT_PAYMENT_GATEWAY", id), 11);
		merchantDao.removePaymentSettings(id);
		assertEquals(count("MERCHANT_PAYMENT_GATEWAY", id), 0);

		insertRow("REPORT_USAGE", id);
		merchantDao.deleteReportUsage(id);
		assertEquals(count("REPORT_USAGE", id), 0);
	}

	@Test
	public void writesPosConfiguration() {
		String key = "paypal.v2.partner.credentials";
		// Two inserts under the same key must leave one row holding the later value, so the insert
		// replaces rather than adds: count 1, value "second".
		posDao.insertPartnerCredential("first");
		posDao.insertPartnerCredential("second");
		assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM CONFIGS WHERE `KEY` = ?", Integer.class, key).intValue(), 1);
		assertEquals(value("SELECT `VALUE` FROM CONFIGS WHERE `KEY` = ?", key), "second");
		posDao.updateConfiguration("updated", key);
		assertEquals(value("SELECT `VALUE` FROM CONFIGS WHERE `KEY` = ?", key), "updated");
		// The merchant helper's two config calls must reach the same CONFIGS row; because the key
		// is shared, each assertion reads only the latest write.
		merchantDao.insertPartnerCredential("through merchant");
		merchantDao.updateConfiguration("updated through merchant", key);
		assertEquals(value("SELECT `VALUE` FROM CONFIGS WHERE `KEY` = ?", key), "updated through merchant");
	}

	@Test
	public void insertsAndRemovesMenuSessions() {
		String id = newMerchantId();
		merchantDao.insertSessionsForMerchant(id);
		assertEquals(count("MENUSESSIONS", id), 1);
		assertEquals(count("MENUSESSIONSLOTS", id), 1);
		merchantDao.removeSessionsForMerchant(id);
		assertEquals(count("MENUSESSIONS", id) + count("MENUSESSIONSLOTS", id), 0);
	}

	@Test
	public void insertsReadsAndRemovesCatalog() {
		String id = newMerchantId();
		// With the true flag, the inserts must give two categories, one PRODUCTS_COM row, and
		// three products when read back.
		merchantDao.insertCategories(id, true);
		merchantDao.insertProductData(id, true);
		assertEquals(count("CATEGORIES", id), 2);
		assertEquals(count("PRODUCTS_COM", id), 1);
		assertEquals(merchantDao.getProductsByMerchantId(id).size(), 3);

		String other = newMerchantId();
		merchantDao.insertCategories(other);
		merchantDao.insertProductData(other);
		merchantDao.insertProductWithTaxGroup(other);
		Product product = new Product();
		// Only the id and merchant are set on this bean, so the expected buy price of 12.50 comes
		// from the helper.
		product.setId("GivenId");
		product.setMerchantId(other);
		merchantDao.insertProductData(product);
		assertEquals(value("SELECT PRICEBUY FROM PRODUCTS WHERE ID = 'GivenId' AND MERCHANT_ID = ?", other), "12.50");
		// The unflagged overloads, the tax-group product and the GivenId product must together
		// read back as two products, with two TAXGROUP_TAX rows.
		assertEquals(count("TAXGROUP_TAX", other), 2);
		assertEquals(merchantDao.getProductsByMerchantId(other).size(), 2);

		merchantDao.insertAttributeData(id);
		merchantDao.saveGlobalModifiers(id);
		// Attribute data plus global modifiers must give exactly one global attribute and five
		// attribute values.
		assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM ATTRIBUTE WHERE MERCHANT_ID = ? AND IS_GLOBAL_MODIFIER = 1",
				Integer.class, id).intValue(), 1);
		assertEquals(count("ATTRIBUTEVALUE", id), 5);
		// ProdId is linked to AttrSetId by hand, since the finder must return that set;
		// readsProductSpecialTypeAndNames skips this link and gets a null set.
		jdbc.update("UPDATE PRODUCTS SET ATTRIBUTESET_ID = 'AttrSetId' WHERE ID = 'ProdId' AND MERCHANT_ID = ?", id);
		Product withAttributes = merchantDao.getAttributesByProductAndMerchant(id, "ProdId");
		assertEquals(withAttributes.getAttributeSet().getId(), "AttrSetId");
		// The online name is expected here; once OLO_NAME is blank, the plain name is returned
		// instead.
		assertEquals(withAttributes.getName(), "Nasi Gorang Online");

		// Both merchants are cleared in the same order (attributes, then products, then
		// categories), and the five-table sum, TAXES included, must reach zero for each.
		for (String merchantId : new String[] { id, other }) {
			merchantDao.removeAttributeData(merchantId);
			merchantDao.removeProductData(merchantId);
			merchantDao.removeCategories(merchantId);
			assertEquals(count("ATTRIBUTE", merchantId) + count("ATTRIBUTEVALUE", merchantId) + count("PRODUCTS", merchantId)
					+ count("TAXES", merchantId) + count("CATEGORIES", merchantId), 0);
		}
	}

	@Test
	public void writesAndRemovesEmployeesAndRoles() {
		String id = newMerchantId();
		Employee employee = new Employee();
		employee.setId(UUID.randomUUID().toString());
		employee.setMerchantId(id);
		employee.setUserName("cashier");
		employee.setActive(true);
		merchantDao.insertEmployee(employee);
		// The employee lands in PEOPLE under its user name; removing it by merchant and employee
		// id must leave the merchant with no PEOPLE rows.
		assertEquals(value("SELECT NAME FROM PEOPLE WHERE ID = ?", employee.getId()), "cashier");
		merchantDao.removeEmployee(id, employee.getId());
		assertEquals(count("PEOPLE", id), 0);

		String roleId = merchantDao.createRole(id);
		String personId = merchantDao.createPeople(id, roleId);
		assertEquals(value("SELECT ROLE FROM PEOPLE WHERE ID = ?", personId), roleId);
		insertRow("EMPLOYEE_SHIFT", id);
		insertRow("PASSWORD_HISTORY", id);
		merchantDao.removeEmployeeShift(id);
		merchantDao.removePasswordHistoryByMerchantId(id);
		assertEquals(count("EMPLOYEE_SHIFT", id) + count("PASSWORD_HISTORY", id), 0);
		// Three people-removal calls are checked in turn, with a person recreated before each, so
		// every one of them must clear PEOPLE on its own.
		merchantDao.removeEmployees(id);
		assertEquals(count("PEOPLE", id), 0);
		merchantDao.createPeople(id, roleId);
		merchantDao.removeEmployeesOfMerchant(id);
		assertEquals(count("PEOPLE", id), 0);
		merchantDao.createPeople(id, roleId);
		merchantDao.deletePeopleByMerchantId(id);
		assertEquals(count("PEOPLE", id), 0);

		merchantDao.insertRole("role-2", id, "ALL");
		// Two roles are expected, the one from createRole above and role-2; the two role deletes
		// are then checked one at a time in the same way.
		assertEquals(count("ROLES", id), 2);
		merchantDao.deleteRoleByMerchantId(id);
		assertEquals(count("ROLES", id), 0);
		merchantDao.insertRole("role-3", id, "ALL");
		merchantDao.deleteRolesOfMerchant(id);
		assertEquals(count("ROLES", id), 0);
	}

	@Test
	public void savesAndRemovesResources() {
		String id = newMerchantId();
		merchantDao.saveResourcesByMerchantId(id, "menu.json", 2, "{}");
		assertEquals(value("SELECT CONTENT FROM RESOURCES WHERE MERCHANT_ID = ? AND NAME = 'menu.json'", id), "{}");
		merchantDao.removeResourcesByMerchantId(id);
		assertEquals(count("RESOURCES", id), 0);
	}

	@Test
	public void findsAndRemovesSecureDetailsChangeSetsAndDeliveryZones() {
		String id = newMerchantId();
		// Secure details are written by hand and read through the helper; after removal, the
		// finder must return null rather than throw.
		jdbc.update("INSERT INTO MERCHANT_SECURE_DETAILS (MERCHANT_ID, DB_ACCESS_CODE, REGISTER_ID) VALUES (?, ?, ?)", id, "code", "reg");
		MerchantSecureDetails details = merchantDao.findMerchantSecureDetailsByMerchantId(id);
		assertEquals(details.getDbAccessCode(), "code");
		assertEquals(details.getRegisterId(), "reg");
		merchantDao.removeMerchantSecureDetailsByMerchantId(id);
		assertNull(merchantDao.findMerchantSecureDetailsByMerchantId(id));

		insertRow("POS_CHANGESET", id);
		insertRow("DELIVERY_ZONE", id);
		merchantDao.removePOSChangeSetByMerchantId(id);
		merchantDao.deleteDeliveryZone(id);
		assertEquals(count("POS_CHANGESET", id) + count("DELIVERY_ZONE", id), 0);
	}

	@Test
	public void removesAllDataOfMerchant() {
		String id = newMerchantId();
		merchantDao.insertCategories(id, true);
		merchantDao.insertProductData(id, true);
		merchantDao.insertAttributeData(id);
		// Rows go into many tables, plus an order built by OrderDaoTestUtilImplTest.order, before
		// a single cleanup call.
		merchantDao.insertTicket(id, "ticket", "employee", "order", "42");
		merchantDao.insertBatch(id, "money", "2013-01-05 10:00:00", "1", "receipt");
		merchantDao.createRole(id);
		merchantDao.insertPhone(id);
		insertRow("PRINTERS", id);

		com.zalvotor.beans.olo.Order order = OrderDaoTestUtilImplTest.order(id);
		orderDao.saveOrder(order);
		// The cleanup takes the order id, not the merchant id, yet every listed merchant table
		// must end empty; the table name serves as the assertion message.
		merchantDao.deleteOldTestMerchantData(order.getId());
		for (String table : new String[] { "CATEGORIES", "PRODUCTS", "ATTRIBUTE", "TICKETS", "RECEIPTS", "CLOSEDCASH", "ROLES",
				"MERCHANT_PHONE", "PRINTERS", "ORD_ORDER" }) {
			assertEquals(count(table, id), 0, table);
		}

		merchantDao.insertOrdCustomerDetails(id);
		// Run with an unrelated random id, the cleanup must still remove the fixed ORD_CUSTOMER
		// row order-test-1 that insertOrdCustomerDetails is expected to write.
		merchantDao.deleteOldTestMerchantData(UUID.randomUUID().toString());
		assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM ORD_CUSTOMER WHERE ID = 'order-test-1'", Integer.class).intValue(), 0);
	}

	@Test
	public void saveMerchantDefaultsNullFlags() {
		Merchant merchant = merchant(UUID.randomUUID().toString());
		// Flags left unset must be saved as on: both show columns as 1 and online ordering as
		// "true".
		merchantDao.saveMerchant(merchant);
		String id = merchant.getId();
		assertEquals(value("SELECT SHOW_IN_DIRECTORY FROM MERCHANT WHERE ID = ?", id), "1");
		assertEquals(value("SELECT SHOW_IN_IPHONE FROM MERCHANT WHERE ID = ?", id), "1");
		assertEquals(value("SELECT VALUE FROM MERCHANT_SETTINGS WHERE MERCHANT_ID = ? AND NAME = 'ONLINE.ORDERING.ENABLED'", id), "true");
		merchantDao.deleteMerchant(id);

		Merchant closed = merchant(UUID.randomUUID().toString());
		// Explicit false must be stored as 0 and "false", so the default applies only to unset
		// flags.
		closed.setShowInDirectory(false);
		closed.setIPhoneEnabled(false);
		closed.setIsOnlineOrderAvailable(false);
		merchantDao.saveMerchant(closed);
		assertEquals(value("SELECT SHOW_IN_DIRECTORY FROM MERCHANT WHERE ID = ?", closed.getId()), "0");
		assertEquals(value("SELECT SHOW_IN_IPHONE FROM MERCHANT WHERE ID = ?", closed.getId()), "0");
		assertEquals(value("SELECT VALUE FROM MERCHANT_SETTINGS WHERE MERCHANT_ID = ? AND NAME = 'ONLINE.ORDERING.ENABLED'",
				closed.getId()), "false");
		merchantDao.deleteMerchant(closed.getId());

		Merchant given = merchant(UUID.randomUUID().toString());
		// The wrapper must replace a blank location id with a non-blank one but keep a given slug;
		// nothing is saved, so nothing needs removing.
		given.setPaypalLocationId(" ");
		given.setSlug("given-slug");
		MerchantTestTO transfer = new MerchantTestTO(given);
		assertFalse(transfer.getPaypalLocationId().isBlank());
		assertEquals(transfer.getSlug(), "given-slug");
	}

	@Test
	public void readsProductSpecialTypeAndNames() {
		String id = newMerchantId();
		merchantDao.insertProductData(id, true);
		// Only ProdId2 gets SPECIAL_TYPE 0, so it alone must read as special with type 0. Every
		// other product must read false with a null type, which shows an unset column is not read
		// as 0.
		jdbc.update("UPDATE PRODUCTS SET SPECIAL_TYPE = 0 WHERE ID = 'ProdId2' AND MERCHANT_ID = ?", id);
		for (Product product : merchantDao.getProductsByMerchantId(id)) {
			boolean special = product.getId().equals("ProdId2");
			assertEquals(product.getSpecial(), Boolean.valueOf(special), product.getId());
			assertEquals(product.getSpecialType(), special ? Integer.valueOf(0) : null, product.getId());
		}

		jdbc.update("UPDATE PRODUCTS SET OLO_NAME = '' WHERE ID = 'ProdId' AND MERCHANT_ID = ?", id);
		Product product = merchantDao.getAttributesByProductAndMerchant(id, "ProdId");
		// With OLO_NAME blank, the plain name is expected and no attribute set is linked. The
		// price must equal 5.00 with scale 2, since BigDecimal equality compares scale; an unknown
		// product id yields null.
		assertEquals(product.getName(), "Nasi Gorang");
		assertNull(product.getAttributeSet());
		assertEquals(product.getPrice(), new BigDecimal("5.00"));
		assertNull(merchantDao.getAttributesByProductAndMerchant(id, "NoSuchProduct"));
		merchantDao.removeProductData(id);
	}
}
