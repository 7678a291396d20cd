/*
 * Mutable bean naming a product by an enum kind plus a string id, as nested in InitialAccount;
 * both fields start null and are set independently.
 */
package net.cake.operator.beans.product;

import net.cake.operator.beans.common.ZalvotorProductEnum;

public class AccountProduct {
	private ZalvotorProductEnum product;
	private String productId;

	public ZalvotorProductEnum getProduct() {
		return product;
	}

	public void setProduct(ZalvotorProductEnum product) {
		this.product = product;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
