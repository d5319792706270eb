package com.app.lib.billing.iap.helper;

/**
 * The inventory is null when the result is a failure; called on the main thread.
 */
public interface InventoryQueryListener {
	void onInventoryQueried(BillingResult result, Inventory inventory);
}
