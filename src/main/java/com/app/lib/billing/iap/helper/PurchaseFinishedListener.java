package com.app.lib.billing.iap.helper;

/**
 * The purchase is null unless the result is a success; called on the main thread.
 */
public interface PurchaseFinishedListener {
	void onPurchaseFinished(BillingResult result, Purchase purchase);
}
