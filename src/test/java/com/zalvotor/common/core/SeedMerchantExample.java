/*
 * Seeds one restaurant merchant with a random id through the test utility, prints each product
 * that seeding created for it, then removes that merchant's data and finally the merchant itself.
 * The Spring XML context sits in try-with-resources, so it closes even if a step throws. A failure
 * before the removal steps leaves the merchant in the database.
 */
package com.zalvotor.common.core;

import com.zalvotor.beans.catalog.Product;
import com.zalvotor.beans.merchant.Merchant;
import com.zalvotor.beans.merchant.MerchantType;

import java.util.UUID;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Example: seeds a complete merchant through the shipped context, prints its products and removes it.
 */
public final class SeedMerchantExample {

	private SeedMerchantExample() {
	}

	public static void main(String[] args) {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("zalvotor-test-util-context.xml")) {
			MerchantDaoTestUtil merchantDaoTestUtil = context.getBean(MerchantDaoTestUtil.class);
			Merchant merchant = new Merchant();
			merchant.setId(UUID.randomUUID().toString());
			merchant.setName("Example Pizzeria");
			merchant.setMerchantType(MerchantType.RESTAURANT);
			merchantDaoTestUtil.saveMerchantSpecificAdditionalData(merchant);
			for (Product product : merchantDaoTestUtil.getProductsByMerchantId(merchant.getId())) {
				System.out.println("Merchant " + merchant.getId() + " has product " + product.getId() + ": " + product.getName());
			}
			// Dependent data is removed first, and only then the merchant row.
			merchantDaoTestUtil.removeAllDataForMerchant(merchant.getId());
			merchantDaoTestUtil.deleteMerchant(merchant.getId());
		}
	}
}
