package messengerapp.helper;

import android.view.View;

/**
 * Same action as AdClickReloadListener: it asks the manager's callback to reload the ads.
 */
class AdFailReloadListener implements View.OnClickListener {

	final ExitAdManager manager;

	AdFailReloadListener(ExitAdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View v) {
		manager.listener.reloadAds();
	}
}
