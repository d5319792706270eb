package com.app.lib.billing.iap.helper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase as the store reports it: the signed JSON and its signature, with the fields
 * read from that JSON.
 */
public class Purchase {
	private final String purchaseData;
	private final String signature;
	private final String orderId;
	private final String sku;
	private final String token;

	Purchase(String purchaseData, String signature) throws JSONException {
		this.purchaseData = purchaseData;
		this.signature = signature;
		JSONObject json = new JSONObject(purchaseData);
		orderId = json.optString("orderId");
		sku = json.optString("productId");
		token = json.optString("purchaseToken");
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}

	public String getPurchaseData() {
		return purchaseData;
	}

	public String getSignature() {
		return signature;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "Purchase: " + purchaseData;
	}
}
