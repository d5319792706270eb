/*
 * Dialog button listener: pressing cancel on the exit dialog asks the manager's callback to reload
 * the ads.
 */
package messengerapp.helper;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {

	final ExitAdManager manager;

	ExitCancelListener(ExitAdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		manager.listener.reloadAds();
	}
}
