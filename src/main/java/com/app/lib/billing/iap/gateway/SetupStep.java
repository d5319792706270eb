/*
 * Handles the result of billing setup. On failure it only logs, so no inventory query runs and the
 * scheduler ticks never start; on success it queries the inventory for SetupFinishedStep.
 */
package com.app.lib.billing.iap.gateway;

import com.app.lib.billing.iap.helper.BillingResult;
import com.app.lib.billing.iap.helper.SetupFinishedListener;

class SetupStep implements SetupFinishedListener {
	final BillingManager manager;

	SetupStep(BillingManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSetupFinished(BillingResult result) {
		if (result.isFailure()) {
			// handle error here
			manager.logError("Problem setting up in-app billing: " + result);
			return;
		}

		manager.getService().queryInventory(false, new SetupFinishedStep(this));
	}
}
