package com.app.lib.billing.iap.helper;

/**
 * Told once whether the store can be used; called on the main thread.
 */
public interface SetupFinishedListener {
	void onSetupFinished(BillingResult result);
}
