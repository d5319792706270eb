/*
 * Dialog button listener for the exit dialog's positive button; it calls exit() on the manager's
 * callback.
 */
package messengerapp.helper;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final ExitAdManager manager;

	ExitConfirmListener(ExitAdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		manager.listener.exit();
	}
}
