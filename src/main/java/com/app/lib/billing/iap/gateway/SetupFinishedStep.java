/*
 * Ends setup by handing the queried inventory to the manager and then restarting the scheduler's
 * periodic ticks; the ticks restart even when the inventory query failed.
 */
package com.app.lib.billing.iap.gateway;

import com.app.lib.billing.iap.helper.BillingResult;
import com.app.lib.billing.iap.helper.Inventory;
import com.app.lib.billing.iap.helper.InventoryQueryListener;

class SetupFinishedStep implements InventoryQueryListener {
	final SetupStep setupStep;

	SetupFinishedStep(SetupStep setupStep) {
		this.setupStep = setupStep;
	}

	@Override
	public void onInventoryQueried(BillingResult result, Inventory inventory) {
		setupStep.manager.handleInventory(result, inventory);
		setupStep.manager.scheduler.restartKicks();
	}
}
