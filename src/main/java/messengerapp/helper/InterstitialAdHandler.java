/*
 * Interstitial listener that ignores load, failure and shown events. A click on the ad or its
 * dismissal shows the manager's exit confirm dialog, so leaving the interstitial still ends at the
 * exit question.
 */
package messengerapp.helper;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

class InterstitialAdHandler implements MoPubInterstitial.InterstitialAdListener {

	final ExitAdManager manager;

	InterstitialAdHandler(ExitAdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
		manager.showExitDialog();
	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		manager.showExitDialog();
	}
}
