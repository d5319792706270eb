package com.app.lib.billing.iap.helper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The owned purchases whose signature verified, by sku.
 */
public class Inventory {
	private final Map<String, Purchase> purchases = new LinkedHashMap<String, Purchase>();

	public List<String> getSkus() {
		return new ArrayList<String>(purchases.keySet());
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}
}
