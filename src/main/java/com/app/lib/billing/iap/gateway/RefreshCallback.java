/*
 * Inventory listener that first runs the supplied task, skipping a null one, and only then lets
 * the manager queue the inventory's purchases. The task therefore always runs before the refreshed
 * purchases reach the scheduler.
 */
package com.app.lib.billing.iap.gateway;

import com.app.lib.billing.iap.helper.BillingResult;
import com.app.lib.billing.iap.helper.Inventory;
import com.app.lib.billing.iap.helper.InventoryQueryListener;

class RefreshCallback implements InventoryQueryListener {
	final BillingManager owner;
	final Runnable onDone;

	RefreshCallback(BillingManager owner, Runnable onDone) {
		this.owner = owner;
		this.onDone = onDone;
	}

	@Override
	public void onInventoryQueried(BillingResult result, Inventory inventory) {
		if (onDone != null) {
			onDone.run();
		}
		owner.handleInventory(result, inventory);
	}
}
