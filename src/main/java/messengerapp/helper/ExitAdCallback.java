/*
 * Callback pair the exit-ad listeners call: reload the ads, or exit.
 */
package messengerapp.helper;

public interface ExitAdCallback {
	void reloadAds();

	void exit();
}
