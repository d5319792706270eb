/*
 * Default ExitAdManager callback: reloading calls the manager's loadAds, and exit finishes its
 * activity unless release has cleared it.
 */
package messengerapp.helper;

class ExitAdHandler implements ExitAdCallback {

	final ExitAdManager manager;

	ExitAdHandler(ExitAdManager manager) {
		this.manager = manager;
	}

	@Override
	public void reloadAds() {
		manager.loadAds();
	}

	@Override
	public void exit() {
		if (manager.activity != null) {
			manager.activity.finish();
		}
	}
}
