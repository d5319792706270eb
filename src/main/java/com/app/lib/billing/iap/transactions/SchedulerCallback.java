/*
 * Applies verification outcomes to the scheduler's state and informs its listeners.
 */
package com.app.lib.billing.iap.transactions;

import com.app.lib.billing.iap.helper.Purchase;

class SchedulerCallback implements TransactionCallback {
	final TransactionScheduler scheduler;

	SchedulerCallback(TransactionScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public void onTransactionCompleted(Purchase purchase) {
		// Drops the transaction and its saved state before notifying listeners, then has the
		// consumer consume the purchase.
		DebugLog.log("transactionCompleted: " + purchase.getOrderId());
		scheduler.removePurchase(purchase);
		for (PurchaseListener listener : scheduler.listeners) {
			listener.onPurchaseCompleted(purchase);
		}
		scheduler.consumePurchase(purchase);
	}

	@Override
	public void onTransactionFailed(Purchase purchase,
			TransactionFailure reason, boolean retry) {
		scheduler.log("transactionFailed: " + purchase.getOrderId() + " " + reason);
		// Freeing the active slot first lets the order fire again. With retry it is backed off and
		// the new schedule is saved; without retry it is forgotten together with its saved state.
		scheduler.active.remove(purchase.getOrderId());
		for (PurchaseListener listener : scheduler.listeners) {
			listener.onPurchaseFailed(purchase, reason);
		}
		if (retry) {
			scheduler.addPurchase(purchase, true);
		} else {
			scheduler.removePurchase(purchase);
		}
	}
}
