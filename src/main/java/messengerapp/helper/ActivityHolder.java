/*
 * Keeps a fragment activity reference until onDestroy clears it; onResume does nothing with it.
 */
package messengerapp.helper;

public class ActivityHolder {

	private android.support.v4.app.FragmentActivity activity;

	public ActivityHolder(android.support.v4.app.FragmentActivity activity) {
		this.activity = activity;
	}

	public void onResume() {
	}

	public void onDestroy() {

		activity = null;
	}
}
