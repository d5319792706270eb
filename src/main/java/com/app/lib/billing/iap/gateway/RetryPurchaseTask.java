/*
 * Deferred step that passes the original purchase result, unchanged, to the caller's listener held
 * by PurchaseStep; RefreshCallback runs it once the inventory query returns.
 */
package com.app.lib.billing.iap.gateway;

import com.app.lib.billing.iap.helper.BillingResult;
import com.app.lib.billing.iap.helper.Purchase;

class RetryPurchaseTask implements Runnable {
	final PurchaseStep parent;
	final BillingResult result;
	final Purchase purchase;

	RetryPurchaseTask(PurchaseStep parent, BillingResult result, Purchase purchase) {
		this.parent = parent;
		this.result = result;
		this.purchase = purchase;
	}

	@Override
	public void run() {
		parent.callback.onPurchaseFinished(result, purchase);
	}
}
