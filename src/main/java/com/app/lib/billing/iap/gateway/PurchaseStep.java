package com.app.lib.billing.iap.gateway;

import com.app.lib.billing.iap.helper.BillingResult;
import com.app.lib.billing.iap.helper.Purchase;
import com.app.lib.billing.iap.helper.PurchaseFinishedListener;

class PurchaseStep implements PurchaseFinishedListener {
	final BillingManager owner;
	final PurchaseFinishedListener callback;
	final String sku;

	PurchaseStep(BillingManager owner, PurchaseFinishedListener callback, final String sku) {
		this.owner = owner;
		this.callback = callback;
		this.sku = sku;
	}

	/*
	 * Response 7 (item already owned) for a purchase the scheduler does not
	 * manage yet: refresh the inventory first, then pass the result on.
	 */
	@Override
	public void onPurchaseFinished(BillingResult result, Purchase purchase) {
		// The caller hears first; the purchase is then fired at once, bypassing the two-slot
		// limit.
		if (result.isSuccess()) {
			callback.onPurchaseFinished(result, purchase);
			owner.scheduler.addPurchase(purchase);
		} else if (result.getResponse() == 7) {
			// If the scheduler already holds this sku, it is pulled forward and the result passed
			// on straight away.
			if (!owner.scheduler.fireFor(sku)) {
				owner.refreshThen(new RetryPurchaseTask(this, result, purchase));
			} else {
				callback.onPurchaseFinished(result, purchase);
			}
		} else {
			callback.onPurchaseFinished(result, purchase);
		}
	}
	
}
