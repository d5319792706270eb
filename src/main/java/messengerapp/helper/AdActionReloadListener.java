package messengerapp.helper;

import android.view.View;

/**
 * Same action as AdCancelReloadListener: it asks the manager's callback to reload the ads.
 */
class AdActionReloadListener implements View.OnClickListener {

	final ExitAdManager manager;

	AdActionReloadListener(ExitAdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View v) {
		manager.listener.reloadAds();
	}
}
