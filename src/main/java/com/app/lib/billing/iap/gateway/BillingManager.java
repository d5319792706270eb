/*
 * Drives in-app billing setup, purchases and consumption, and feeds owned purchases into a
 * TransactionScheduler for server verification. start stores the scheduler and begins setup;
 * SetupStep then queries the inventory, and SetupFinishedStep passes it to handleInventory and
 * starts the scheduler's periodic ticks. purchase wraps the caller's listener in PurchaseStep,
 * which hands successful purchases to the scheduler. These steps read the scheduler field, so
 * start must run before purchase or refreshThen.
 */
package com.app.lib.billing.iap.gateway;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.app.lib.billing.iap.helper.BillingHelper;
import com.app.lib.billing.iap.helper.BillingResult;
import com.app.lib.billing.iap.helper.ConsumeFinishedListener;
import com.app.lib.billing.iap.helper.Inventory;
import com.app.lib.billing.iap.helper.Purchase;
import com.app.lib.billing.iap.helper.PurchaseFinishedListener;
import com.app.lib.billing.iap.transactions.ConsumeHandler;
import com.app.lib.billing.iap.transactions.TransactionScheduler;

public class BillingManager implements ConsumeHandler {

	protected static String TAG = "BillManager";
	BillingHelper billingService;
	TransactionScheduler scheduler;

	private ConsumeFinishedListener consumeListener = new ConsumeLogger(this);

	private BillingManager() {
	}

	public BillingManager(Context ctx, String publicKey) {
		billingService = new BillingHelper(ctx, publicKey);
	}

	/**
	 * Each purchase in the inventory is queued with no backoff and without firing at once; a later
	 * tick sends it for verification once its restored schedule is due. A failed query is only
	 * logged.
	 */
	final void handleInventory(BillingResult result, Inventory inventory) {
		if (result.isFailure()) {
			// handle error here
			logError("Failed to query inventory: " + result);
		} else {
			for (String sku : inventory.getSkus()) {
				Purchase purchase = inventory.getPurchase(sku);
				scheduler.addPurchase(purchase, false);
			}
		}
	}

	/**
	 * Queries the inventory; the runnable runs before the result reaches handleInventory.
	 */
	void refreshThen(final Runnable runnable) {
		billingService.queryInventory(false, new RefreshCallback(this, runnable));
	}

	public BillingHelper getService() {
		return billingService;
	}

	public void purchase(final Activity act, final String sku, int requestCode,
			final PurchaseFinishedListener callback) {
		PurchaseFinishedListener wrapper = new PurchaseStep(this, callback, sku);
		getService().launchPurchaseFlow(act, sku, requestCode, wrapper);
	}

	public void start(TransactionScheduler scheduler) {
		this.scheduler = scheduler;
		billingService.startSetup(new SetupStep(this));
	}

	@Override
	public void consume(Purchase purchase) {
		billingService.consume(purchase, consumeListener);
	}

	protected void logError(String message) {
		Log.e(TAG, "Error: " + message);
	}

}
