/*
 * Single-constant kind for the product field of AccountProduct.
 */
package net.cake.operator.beans.common;

public enum ZalvotorProductEnum {
	POS;
}
