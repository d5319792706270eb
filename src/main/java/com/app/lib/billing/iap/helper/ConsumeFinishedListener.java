package com.app.lib.billing.iap.helper;

/**
 * Called on the main thread once the store has answered a consume request.
 */
public interface ConsumeFinishedListener {
	void onConsumeFinished(Purchase purchase, BillingResult result);
}
