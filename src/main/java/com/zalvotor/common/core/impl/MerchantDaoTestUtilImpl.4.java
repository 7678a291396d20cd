package com.zalvotor.common.core.impl;

import com.zalvotor.beans.ticket.Tip;
import com.zalvotor.beans.ticket.TipStatusEnum;
import com.zalvotor.beans.ticket.Tips;
import com.zalvotor.common.core.MerchantDaoTestUtil;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import net.cake.shard.api.jdbc.CakeDaoSupport;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * Test-data helpers for merchants. Removes and inserts merchant rows across
 * related tables (payments, tickets, tips, categories, batches and settings)
 * through the JDBC template of the merchant's shard.
 */
public class MerchantDaoTestUtilImpl extends CakeDaoSupport implements MerchantDaoTestUtil {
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
		logger.debug("entered updateMerchantActiveInactiveState: ( "+ merchantId + " )");
		// The merchant id picks both the shard's data source and the row, so a merchant can only
		// be updated through its own shard.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);
		// The boolean is bound as given, so true sets the merchant active and false sets it
		// inactive.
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
		logger.debug("entered removePaymentSettings: ( " + merchantId + " )");
		// Deletes the rows of every gateway for the merchant, not only those added by
		// savePaymentSettings.
		getJdbcTemplate(merchantId).update("DELETE FROM "
				+ "MERCHANT_PAYMENT_GATEWAY " + "WHERE " + "MERCHANT_ID=?",
				new Object[] { merchantId });
	}

	/**
	 * Removes all report usage rows of the merchant. Nothing fails if there are none.
	 */
	@Override
	public void deleteReportUsage(String merchantId) {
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

	/**
	 * Inserts one closed-cash row, one receipt and its receipt XML for the merchant. The host,
	 * start time, cash in drawer and discrepancy are fixed values, so only money, sequence, end
	 * date and receipt id differ between calls.
	 */
	@Override
	public void insertBatch(String merchantId, String money, String dateEnd,
			String seq, String receiptId) {
		logger.debug("entered insertBatch: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource parasForClosedCash = new MapSqlParameterSource();
		MapSqlParameterSource parasForReceipts = new MapSqlParameterSource();

		parasForClosedCash.addValue("id", merchantId);
		parasForClosedCash.addValue("money", money);
		parasForClosedCash.addValue("dateEnd", dateEnd);
		parasForClosedCash.addValue("seq", seq);

		parasForReceipts.addValue("id", receiptId);
		parasForReceipts.addValue("merchantId", merchantId);
		parasForReceipts.addValue("money", money);

		// Two parameter sources are needed because ":id" means the merchant in the CLOSEDCASH
		// insert but the receipt in the RECEIPTS and RECEIPT_XML inserts. The same money value
		// goes into both the closed-cash row and the receipt.
		String query = "INSERT INTO CLOSEDCASH (`MONEY`, `HOST`, `HOSTSEQUENCE`,"
				+ " `DATESTART`, `DATEEND`, `MERCHANT_ID`, `CASH_IN_DRAWER`,"
				+ " `DISCREPANCY`) VALUES (:money,'host.example',:seq,'2013-01-04 11:52:27',:dateEnd,"
				+ ":id,'2000.00','500.00')";
		namedParameterJdbcTemplate.update(query, parasForClosedCash);

		query = "INSERT INTO RECEIPTS (`ID`, `MONEY`, `DATENEW`, `ATTRIBUTES`, "
				+ "`MERCHANT_ID`) VALUES (:id,:money,'2013-01-04 11:52:27',null, :merchantId)";
		namedParameterJdbcTemplate.update(query, parasForReceipts);

		// The receipt XML row reuses the receipt's ID, so each receipt inserted here has exactly
		// one XML row with the same key.
		query = "INSERT INTO RECEIPT_XML (`ID`, `MERCHANT_ID`, `RECEIPT_XML`) VALUES"
				+ " (:id, :merchantId, '<ticket><order><item></item></order></ticket>')";
		namedParameterJdbcTemplate.update(query, parasForReceipts);

		logger.debug("Inserted Batch for merchantId: ( " + merchantId + " )");
	}

	/**
	 * Removes every batch-related row of the merchant, including its tip lines and payments, not
	 * just the rows created by insertBatch.
	 */
	@Override
	public void removeBatch(String merchantId) {
		logger.debug("entered removeBatch: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("merchantId", merchantId);
		// Tables are cleared from the rows that refer to others towards the rows they refer to:
		// tip lines name a payment, and payments name a receipt (see insertPayment). RECEIPT_XML
		// and RECEIPT_DISCOUNT go before RECEIPTS, and CLOSEDCASH goes last. Reordering may break
		// deletes wherever the schema enforces these references.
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

	/**
	 * Inserts one payment with a fixed total of 10000 against the given receipt. The receipt id is
	 * normally one passed to insertBatch, so that the payment's RECEIPT column names an existing
	 * receipt.
	 */
	@Override
	public void insertPayment(String paymentId, String merchantId,
			String receiptId) {
		logger.debug("entered insertPayment: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("id", paymentId);
		paras.addValue("merchantId", merchantId);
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

	/**
	 * Deletes only PAYMENTS rows. Tip lines that name these payments are left in place;
	 * removeBatch or removeTipsOfMerchant clears them.
	 */
	@Override
	public void removePayment(String merchantId) {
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
		logger.debug("entered removeEmployeesOfMerchant: ( "+ merchantId + " )");
		// History and shift rows go before PEOPLE, so that no employee row is deleted while rows
		// that belong to it remain.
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
		logger.debug("entered removeSettingsOfMerchant: ( " + merchantId
				+ " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("id", merchantId);
		// Only MERCHANT_SETTINGS rows are removed. Application settings, roles and payment gateway
		// settings each have their own delete method.
		String query = "DELETE FROM `MERCHANT_SETTINGS` WHERE `MERCHANT_ID`=:id";
		namedParameterJdbcTemplate.update(query, paras);
		logger.debug("Deleted settings of merchant with id: ( " + merchantId
				+ " )");
	}

	@Override
	public void insertTicket(String merchantId, String receiptId,
			String employeeId) {
		logger.debug("entered insertTicket: ( " + merchantId + " ) ");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();
		paras.addValue("employeeId", employeeId);
		paras.addValue("merchantId", merchantId);
		paras.addValue("id", receiptId);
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

	/**
	 * Inserts one ticket with type and status '0'. The receipt id becomes the ticket's ID, the
	 * receipt number its TICKETID and the order id its OLOID.
	 */
	@Override
	public void insertTicket(String merchantId, String receiptId,
			String employeeId, String orderId, String receiptNumber) {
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
		logger.debug("entered removeTickets: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		// Deletes run from ticket line deductions through ticket lines up to TICKETS. Removing
		// tickets first could fail wherever the schema makes lines and deductions refer to them.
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
		logger.debug("entered removeTicketsNums: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		// Clears the merchant's ticket numbers. Ticket rows themselves are removed by
		// removeTickets.
		String query = "DELETE FROM TICKETSNUM WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, paras);
		logger.debug("Removed ticketsNums for merchant with id: ( " + merchantId
				+ " )");

	}

	@Override
	public void removeTicketsNumRefunds(String merchantId) {
		logger.debug("entered removeTicketsNumRefunds: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		// Refund ticket numbers are kept in their own table, separate from TICKETSNUM, and need
		// this separate delete.
		String query = "DELETE FROM TICKETSNUM_REFUND WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, paras);
		logger.debug("Removed ticketsNumRefunds for merchant with id: ( "
				+ merchantId + " )");

	}

	@Override
	public void removeTipsOfMerchant(String merchantId) {
		logger.debug("entered removeTipsOfMerchant: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		// This deletes the same tip lines that removeBatch clears first. Calling it alone leaves
		// the payments those lines name.
		String query = "DELETE FROM TIPLINES WHERE MERCHANT_ID = :merchantId";
		namedParameterJdbcTemplate.update(query, paras);
		logger.debug("Removed tips for merchant with id: ( " + merchantId + " )");

	}

	/**
	 * Reads every tip line of the merchant into a Tips holder. With no rows, the holder's list is
	 * empty rather than null.
	 */
	@Override
	public Tips getTipsOfMerchant(final String merchantId) {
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
						// The REMARK column carries the tip status and is converted with
						// TipStatusEnum.fromValue.
						tip.setStatus(TipStatusEnum.fromValue(rs
								.getString("REMARK")));
						// The creation timestamp is read as text. A null stays null, while
						// non-numeric text makes Long.valueOf throw NumberFormatException.
						String createdDate = rs.getString("CREATED_DATE_TS");
						tip.setCreatedDate(createdDate == null ? null : Long
								.valueOf(createdDate));
						tip.setId(rs.getString("ID"));
						tip.setMerchantId(rs.getString("MERCHANT_ID"));
						return tip;
					}

				});
		Tips tips = new Tips();
		tips.getTips().addAll(tipList);
		return tips;
	}

	/**
	 * Inserts a root category with the fixed id "CatId" and, if requested, a child "SubCatId"
	 * under it. Because the ids are fixed, a second call for the same merchant repeats the same
	 * ids.
	 */
	@Override
	public void insertCategories(String merchantId, boolean subCatNeeded) {

		logger.debug("entered insertCategories: ( " + merchantId + " )");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				getJdbcTemplate(merchantId).getDataSource());
		MapSqlParameterSource paras = new MapSqlParameterSource();

		paras.addValue("merchantId", merchantId);
		// A null parent marks a root, which is what removeCategories relies on to delete children
		// before roots.
		paras.addValue("parentId", null);
		paras.addValue("catId", "CatId");
		String query = "INSERT INTO CATEGORIES (ID,    NAME, PARENTID, MERCHANT_ID) VALUES (:catId, 'Name', :parentId, :merchantId)";
		namedParameterJdbcTemplate.update(query, paras);

		if (subCatNeeded) {
			// The same parameter source is reused, so these values replace the root's values. The
			// child's parent must equal the root id set above.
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

}
