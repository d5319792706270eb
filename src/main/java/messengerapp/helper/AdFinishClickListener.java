/*
 * Click listener that passes every click to exit() on the manager's callback.
 */
package messengerapp.helper;

import android.view.View;

class AdFinishClickListener implements View.OnClickListener {

	final ExitAdManager manager;

	AdFinishClickListener(ExitAdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View v) {
		manager.listener.exit();
	}
}
