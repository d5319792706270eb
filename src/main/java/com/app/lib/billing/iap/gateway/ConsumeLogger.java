/*
 * Consume callback that only writes the order ID and billing result to the debug log under the
 * manager's tag; a failure is neither retried nor reported anywhere else.
 */
package com.app.lib.billing.iap.gateway;

import android.util.Log;

import com.app.lib.billing.iap.helper.BillingResult;
import com.app.lib.billing.iap.helper.ConsumeFinishedListener;
import com.app.lib.billing.iap.helper.Purchase;

class ConsumeLogger implements ConsumeFinishedListener {
	final BillingManager owner;

	ConsumeLogger(BillingManager owner) {
		this.owner = owner;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, BillingResult result) {
		Log.d(BillingManager.TAG, "onConsumeFinished: " + purchase.getOrderId() + " " + result);
	}
}
