/*
 * Pairs a product with the ingredient JSON it came from; getProductId reads the id straight from
 * the product.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import com.bridabex.goops.subventory.realm.pojos.Product;

import org.json.JSONObject;

public class ProductLocationInfo {
	public Product product;
	public JSONObject zyIngredient;

	public ProductLocationInfo(Product product, JSONObject zyIngredient) {
		this.product = product;
		this.zyIngredient = zyIngredient;
	}

	public int getProductId() {
		return product.getId();
	}
}
