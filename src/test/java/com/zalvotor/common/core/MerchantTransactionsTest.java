/*
 * Covers the merchant helper's transaction-side tables: tickets, batches, receipts, payments,
 * tips, voided tickets, point-of-sale customers, clock records, devices, rewards and coupons. Each
 * test takes a fresh shard-recorded merchant from newMerchantId. It fills tables through the
 * helper, or through JdbcTemplate where the helper only reads or deletes, and reads rows back with
 * helper finders and raw SQL. It then removes everything and asserts zero counts, summing them so
 * that one assertion proves several tables empty.
 */
package com.zalvotor.common.core;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import com.zalvotor.beans.clockinout.ClockInOut;
import com.zalvotor.beans.clockinout.ClockInOutType;
import com.zalvotor.beans.customer.Customer;
import com.zalvotor.beans.paypal.Coupon;
import com.zalvotor.beans.paypal.CouponStatus;
import com.zalvotor.beans.reward.Reward;
import com.zalvotor.beans.reward.RewardStatus;
import com.zalvotor.beans.ticket.TicketDiscount;
import com.zalvotor.beans.ticket.TicketDiscountType;
import com.zalvotor.beans.ticket.TicketLineItem;
import com.zalvotor.beans.ticket.Tip;
import com.zalvotor.beans.ticket.TipStatusEnum;
import com.zalvotor.beans.ticket.VoidType;
import com.zalvotor.beans.tiny.Device;
import com.zalvotor.beans.tiny.DeviceUpgradeInfo;
import com.zalvotor.beans.tiny.UpgradeTypeEnum;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import org.testng.annotations.Test;

/**
 * The ticket, batch, voided ticket, customer, clock, device, reward and coupon jobs of
 * MerchantDaoTestUtilImpl.
 */
public class MerchantTransactionsTest extends DaoTestSupport {

	@Test
	public void insertsReadsAndRemovesTickets() {
		String id = newMerchantId();
		// The last argument is stored as TICKETID.
		merchantDao.insertTicket(id, "ticket-1", "employee-1", "order-1", "1001");
		assertEquals(value("SELECT TICKETID FROM TICKETS WHERE ID = 'ticket-1' AND MERCHANT_ID = ?", id), "1001");
		jdbc.update("INSERT INTO TICKETLINES (TICKET, LINE, PRODUCT, PRODUCT_NAME, SEAT_POSITION, PRICE, UNITS, MERCHANT_ID)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", "ticket-1", 2, "ProdId", "Pizza", 3, new BigDecimal("4.50"), 1.5, id);
		List<TicketLineItem> lines = merchantDao.getTicketLineItemListByMerchantId(id, "ticket-1");
		assertEquals(lines.size(), 1);
		assertEquals(lines.get(0).getProductName(), "Pizza");
		assertEquals(lines.get(0).getLineNumber(), 2);
		assertEquals(lines.get(0).getQty(), 1.5);
		// TYPE is stored as the text AMOUNT and must come back as the matching enum constant,
		// along with its code.
		jdbc.update("INSERT INTO RECEIPT_DISCOUNT (ID, RECEIPT, DISCOUNT_CODE, TYPE, AMOUNT, MERCHANT_ID) VALUES (?, ?, ?, ?, ?, ?)",
				"discount-1", "ticket-1", "TEN", "AMOUNT", BigDecimal.TEN, id);
		List<TicketDiscount> discounts = merchantDao.findTicketDiscount(id, "ticket-1");
		assertEquals(discounts.get(0).getType(), TicketDiscountType.AMOUNT);
		assertEquals(discounts.get(0).getCode(), "TEN");

		insertRow("TICKETLINE_DEDUCTIONS", id);
		insertRow("TICKETSNUM", id);
		insertRow("TICKETSNUM_REFUND", id);
		// removeTickets must clear tickets, ticket lines and line deductions in one call; the two
		// ticket-number tables are left to their own calls below.
		merchantDao.removeTickets(id);
		assertEquals(count("TICKETS", id) + count("TICKETLINES", id) + count("TICKETLINE_DEDUCTIONS", id), 0);
		merchantDao.removeTicketsNums(id);
		merchantDao.removeTicketsNumRefunds(id);
		assertEquals(count("TICKETSNUM", id) + count("TICKETSNUM_REFUND", id), 0);
		// removeTicketsnumDetails is checked on its own against a fresh row.
		insertRow("TICKETSNUM", id);
		merchantDao.removeTicketsnumDetails(id);
		assertEquals(count("TICKETSNUM", id), 0);
		// A fresh deduction row gives removeTicketLineDiscounts something to delete, since
		// removeTickets already cleared the earlier one.
		insertRow("TICKETLINE_DEDUCTIONS", id);
		merchantDao.removeReceiptDiscounts(id);
		merchantDao.removeTicketLineDiscounts(id);
		assertEquals(count("RECEIPT_DISCOUNT", id) + count("TICKETLINE_DEDUCTIONS", id), 0);
	}

	@Test
	public void threeArgumentInsertTicketWritesTicket() {
		String id = newMerchantId();
		merchantDao.insertTicket(id, "ticket-3", "employee-3");
		assertEquals(value("SELECT PERSON FROM TICKETS WHERE ID = 'ticket-3' AND MERCHANT_ID = ?", id), "employee-3");
		merchantDao.removeTickets(id);
	}

	@Test
	public void writesBatchesReceiptsPaymentsAndTips() {
		String id = newMerchantId();
		// insertBatch writes a CLOSEDCASH row with the second argument as MONEY and the fourth as
		// HOSTSEQUENCE, plus one RECEIPT_XML row.
		merchantDao.insertBatch(id, "batch-1", "2013-01-05 10:00:00", "7", "receipt-1");
		assertEquals(value("SELECT HOSTSEQUENCE FROM CLOSEDCASH WHERE MERCHANT_ID = ? AND MONEY = 'batch-1'", id), "7");
		assertEquals(count("RECEIPT_XML", id), 1);
		merchantDao.insertReceipts("receipt-2", "batch-1", id);
		// createClosedCash returns the new MONEY key, which is used here to read back its HOST.
		String closedCash = merchantDao.createClosedCash(id);
		assertEquals(value("SELECT HOST FROM CLOSEDCASH WHERE MONEY = ?", closedCash), "Host");
		merchantDao.insertPayment("payment-1", id, "receipt-1");
		assertTrue(merchantDao.isReceiptExistsById(id, "receipt-2"));
		assertTrue(merchantDao.isReceiptExistsByMerchantId(id));
		assertTrue(merchantDao.isPaymentExistsByMerchantId(id));
		// The amount must equal 10000.00 including its scale, since BigDecimal equality compares
		// scale.
		assertEquals(merchantDao.findAmountByMerchantId(id), new BigDecimal("10000.00"));
		merchantDao.updateReceiptReference(id, "reference-1", "receipt-1");
		assertEquals(value("SELECT RECEIPT_REFERENCE FROM RECEIPTS WHERE ID = 'receipt-1' AND MERCHANT_ID = ?", id), "reference-1");

		// Tip lines are written by hand; the reader must map REMARK to the status enum and
		// CREATED_DATE_TS to createdDate unchanged.
		jdbc.update("INSERT INTO TIPLINES (ID, PAYMENT, AMOUNT, REMARK, MERCHANT_ID, CREATED_DATE_TS) VALUES (?, ?, ?, ?, ?, ?)",
				"tip-1", "payment-1", new BigDecimal("2.50"), "PAID", id, 1375962478805L);
		Tip tip = merchantDao.getTipsOfMerchant(id).getTips().get(0);
		assertEquals(tip.getStatus(), TipStatusEnum.PAID);
		assertEquals(tip.getCreatedDate(), Long.valueOf(1375962478805L));
		assertEquals(tip.getAmount(), new BigDecimal("2.50"));
		merchantDao.removeTipsOfMerchant(id);
		// After removal, the tips list must be empty, not null.
		assertTrue(merchantDao.getTipsOfMerchant(id).getTips().isEmpty());

		merchantDao.removePayment(id);
		assertFalse(merchantDao.isPaymentExistsByMerchantId(id));
		// A payment is added again so that the second payment delete has a row to clear.
		merchantDao.insertPayment("payment-2", id, "receipt-1");
		merchantDao.deletePaymentByMerchantId(id);
		assertFalse(merchantDao.isPaymentExistsByMerchantId(id));
		merchantDao.deleteReceiptById(id, "receipt-2");
		assertFalse(merchantDao.isReceiptExistsById(id, "receipt-2"));
		merchantDao.deleteReceiptByMerchantId(id);
		assertFalse(merchantDao.isReceiptExistsByMerchantId(id));
		// removeReceipts is checked through RECEIPT_XML, the table that insertBatch filled.
		merchantDao.removeReceipts(id);
		assertEquals(count("RECEIPT_XML", id), 0);
		insertRow("E_RECEIPT", id);
		merchantDao.removeEReceipts(id);
		assertEquals(count("E_RECEIPT", id), 0);
		merchantDao.deleteClosedCashByMerchantId(id);
		assertEquals(count("CLOSEDCASH", id), 0);

		// A fresh batch lets removeBatch show that it clears the closed-cash, receipt and receipt
		// XML rows together.
		merchantDao.insertBatch(id, "batch-2", "2013-01-05 10:00:00", "8", "receipt-3");
		merchantDao.removeBatch(id);
		assertEquals(count("CLOSEDCASH", id) + count("RECEIPTS", id) + count("RECEIPT_XML", id), 0);
	}

	@Test
	public void insertsFindsAndRemovesVoidedTickets() {
		String id = newMerchantId();
		// The third argument is stored as APPROVED_BY.
		merchantDao.insertVoidedTicket(id, "voided-1", "employee-1", "order-1");
		assertEquals(value("SELECT APPROVED_BY FROM VOIDED_TICKETS WHERE ID = 'voided-1' AND MERCHANT_ID = ?", id), "employee-1");
		// The line carries MONEY TestMoney1, the key both deletes below take, and its id embeds
		// the merchant id to stay unique.
		jdbc.update("INSERT INTO VOIDED_TICKETLINES (ID, TICKET, TICKET_ID, MERCHANT_ID, VOID_TYPE, MONEY) VALUES (?, ?, ?, ?, ?, ?)",
				"line-" + id, "voided-1", "ticket-1", id, "VOIDED", "TestMoney1");
		assertEquals(merchantDao.findVoidedTicketLineById(id, "line-" + id).getVoidType(), VoidType.VOIDED);
		merchantDao.deleteVoidedTickets(id, "TestMoney1");
		merchantDao.deleteVoidedTicketLines(id, "TestMoney1");
		assertEquals(count("VOIDED_TICKETS", id) + count("VOIDED_TICKETLINES", id), 0);
		// A second voided ticket is cleared by removeVoidedTickets, which needs only the merchant
		// id.
		merchantDao.insertVoidedTicket(id, "voided-2", "employee-1", "order-1");
		merchantDao.removeVoidedTickets(id);
		assertEquals(count("VOIDED_TICKETS", id), 0);
	}

	@Test
	public void findsAndRemovesPosCustomers() {
		String id = newMerchantId();
		// Address, city and phone sit inline on the CUSTOMERS row; findCustomerById must wrap them
		// into a first contact holding an address and a phone.
		jdbc.update("INSERT INTO CUSTOMERS (ID, FIRSTNAME, LASTNAME, EMAIL, ADDRESS, CITY, PHONE, TYPE, MERCHANT_ID)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", "customer-1", "Ann", "Lee", "ann@mail.example", "1 Main St", "Austin", "5550100",
				"REGULAR", id);
		// This address is keyed by customer-<merchant id>, not customer-1, and its POSTAL column
		// comes back as zipCode.
		jdbc.update("INSERT INTO CUSTOMERADDRESSES (CUSTOMER, ADDRESS, POSTAL, MERCHANT_ID) VALUES (?, ?, ?, ?)", "customer-" + id,
				"2 Side St", "73301", id);
		Customer customer = merchantDao.findCustomerById("customer-1", id);
		assertEquals(customer.getFirstName(), "Ann");
		assertEquals(customer.getContacts().getContact().get(0).getAddress().getCity(), "Austin");
		assertEquals(customer.getContacts().getContact().get(0).getPhone().getSubscriberNumber(), "5550100");
		assertEquals(merchantDao.findAddressByCustomerId(id, "customer-" + id).getZipCode(), "73301");
		// After removal, both finders must return null rather than throw.
		merchantDao.removeAddressByMerchantId(id);
		assertNull(merchantDao.findAddressByCustomerId(id, "customer-" + id));
		merchantDao.removeCustomers(id);
		assertNull(merchantDao.findCustomerById("customer-1", id));
	}

	@Test
	public void savesAndRemovesClockInOut() {
		String id = newMerchantId();
		ClockInOut clockInOut = new ClockInOut();
		clockInOut.setId(UUID.randomUUID().toString());
		clockInOut.setEmployeeId("employee-1");
		clockInOut.setMerchantId(id);
		clockInOut.setType(ClockInOutType.REGULAR);
		clockInOut.setTotalMinutes(480);
		// TOTAL_MINUTES is read back as the text 480.
		merchantDao.saveClockInOut(id, clockInOut);
		assertEquals(value("SELECT TOTAL_MINUTES FROM CLOCKINOUT WHERE MERCHANT_ID = ?", id), "480");
		merchantDao.removeClockInOut(id);
		// Bare rows give each of the three removal calls one row to clear; they are summed with
		// CLOCKINOUT below.
		for (String table : new String[] { "CLOCKINOUT_PAY_BLOCK", "PAYROLL_SETTING_AUDIT_TRAIL", "TIME_SHEET_EDIT_AUDIT_TRAIL" }) {
			insertRow(table, id);
		}
		merchantDao.removePayBlock(id);
		merchantDao.removePayrollSettingAuditTrail(id);
		merchantDao.removeTimeSheetEditAuditTrail(id);
		assertEquals(count("CLOCKINOUT", id) + count("CLOCKINOUT_PAY_BLOCK", id) + count("PAYROLL_SETTING_AUDIT_TRAIL", id)
				+ count("TIME_SHEET_EDIT_AUDIT_TRAIL", id), 0);
	}

	@Test
	public void readsAndRemovesDevices() {
		String id = newMerchantId();
		// One device row feeds two readers: station data for getDeviceInfo, and for
		// getDeviceUpgradeInfo the text MANUAL as the enum, the long upgrade time and the restart
		// flag.
		jdbc.update("INSERT INTO POS_DEVICES (DEVICE_ID, STATION_ID, STATION_NAME, IP_ADDRESS, MOXY_VERSION, ZALVOTOR_VERSION,"
				+ " RESTARTING_AFTER_UPDATE, LAST_UPGRADE_AT, LAST_UPGRADE_TYPE, MERCHANT_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				"device-1", "station-1", "Front", "127.0.0.1", "1.2", "3.4", true, 1700000000000L, "MANUAL", id);
		Device device = merchantDao.getDeviceInfo(id, "device-1");
		assertEquals(device.getStationName(), "Front");
		DeviceUpgradeInfo upgrade = merchantDao.getDeviceUpgradeInfo(id, "device-1");
		assertEquals(upgrade.getLastUpgradeType(), UpgradeTypeEnum.MANUAL);
		assertEquals(upgrade.getLastUpgradedAt(), 1700000000000L);
		assertTrue(upgrade.isRestartingAfterUpdate());
		merchantDao.removeDevices(id);
		// After removeDevices, both readers must return null for the device.
		assertNull(merchantDao.getDeviceInfo(id, "device-1"));
		assertNull(merchantDao.getDeviceUpgradeInfo(id, "device-1"));
	}

	@Test
	public void writesAndRemovesRewardsAndCheckins() {
		String id = newMerchantId();
		Reward reward = new Reward();
		reward.setRewardId(UUID.randomUUID().toString());
		reward.setName("Free coffee");
		reward.setMerchantId(id);
		reward.setStatus(RewardStatus.ACTIVE);
		reward.setMaxStampCount(5);
		// The reward's status enum is stored as its name, ACTIVE.
		merchantDao.insertMerchantRewardProgram(reward);
		assertEquals(value("SELECT STATUS FROM REWARD WHERE ID = ?", reward.getRewardId()), "ACTIVE");

		// A bare ORD_CUSTOMER row is added first; the check-in call must add one ORD_CHECKIN row
		// and one IN_PROGRESS REWARD_CALL, and set that customer's APP_CLIENT to the given value.
		jdbc.update("INSERT INTO ORD_CUSTOMER (ID) VALUES (?)", "checkin-" + id);
		merchantDao.insertUserCheckinAndInProgressRewardCalls(id, "checkin-" + id, "IOS");
		assertEquals(count("ORD_CHECKIN", id), 1);
		assertEquals(value("SELECT STATUS FROM REWARD_CALL WHERE MERCHANT_ID = ?", id), "IN_PROGRESS");
		assertEquals(value("SELECT APP_CLIENT FROM ORD_CUSTOMER WHERE ID = ?", "checkin-" + id), "IOS");
		// The customer row is deleted by hand, because none of the removal calls below is checked
		// against ORD_CUSTOMER.
		jdbc.update("DELETE FROM ORD_CUSTOMER WHERE ID = ?", "checkin-" + id);

		// removeMerchantRewardProgram runs before the customer reward rows exist, so its effect
		// shows only in the REWARD part of the sum.
		merchantDao.removeMerchantRewardProgram(id);
		for (String table : new String[] { "CUSTOMER_REWARD", "CUSTOMER_STAMP", "CUSTOMER_REWARD_MAP" }) {
			insertRow(table, id);
		}
		merchantDao.removeCustomerRewards(id);
		merchantDao.removeCustomerStamps(id);
		merchantDao.removeCustomerRewardMap(id);
		assertEquals(count("REWARD", id) + count("CUSTOMER_REWARD", id) + count("CUSTOMER_STAMP", id)
				+ count("CUSTOMER_REWARD_MAP", id), 0);
	}

	@Test
	public void insertsAndRemovesCoupons() {
		String id = newMerchantId();
		Coupon coupon = new Coupon();
		coupon.setId(UUID.randomUUID().toString());
		coupon.setCode("SAVE5");
		coupon.setName("Save five");
		coupon.setMaxAmount(new BigDecimal("5.00"));
		coupon.setStatus(CouponStatus.ACTIVE);
		// The coupon is written twice: a COUPON row keyed by the coupon id, and a MERCHANT_COUPON
		// link to the merchant.
		merchantDao.insertCoupons(id, coupon);
		merchantDao.insertMerchantCoupon(id, coupon);
		assertEquals(value("SELECT CODE FROM COUPON WHERE ID = ?", coupon.getId()), "SAVE5");
		assertEquals(value("SELECT COUPON_ID FROM MERCHANT_COUPON WHERE MERCHANT_ID = ?", id), coupon.getId());
		merchantDao.removeCoupon(id, coupon.getId());
		merchantDao.removeMerchantCoupon(id);
		// COUPON is counted by coupon id, the key its row was written under.
		assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM COUPON WHERE ID = ?", Integer.class, coupon.getId()).intValue(), 0);
		assertEquals(count("MERCHANT_COUPON", id), 0);
	}
}
