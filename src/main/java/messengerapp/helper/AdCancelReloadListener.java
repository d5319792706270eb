/*
 * Click listener that, on any click, asks the manager's callback to reload the ads.
 */
package messengerapp.helper;

import android.view.View;

class AdCancelReloadListener implements View.OnClickListener {

	final ExitAdManager manager;

	AdCancelReloadListener(ExitAdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View v) {
		manager.listener.reloadAds();
	}
}
