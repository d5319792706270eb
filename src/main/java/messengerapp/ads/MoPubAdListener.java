/*
 * Maps MoPub interstitial events onto the mediation listener. Loaded becomes onReady; failed
 * becomes onReady or onFailed. Both of these cancel the provider's pending timeout. Dismissal
 * becomes onClosed.
 */
package messengerapp.ads;

import com.mediation.interstitial.api.AdProviderListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

class MoPubAdListener implements MoPubInterstitial.InterstitialAdListener {
    final InterstitialAdProvider owner;
    final AdProviderListener callback;

    MoPubAdListener(InterstitialAdProvider owner, AdProviderListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        callback.onReady();
        // Cancelling the timeout stops LoadTimeoutTask from sending a second onReady.
        owner.handler.removeCallbacks(owner.timeoutTask);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // The fallback ad may still be shown, so only report failure when there is none.
        if (owner.fallbackAd != null) {
            callback.onReady();
        } else {
            callback.onFailed();
        }
        // Cancelled in both branches because the outcome has already been reported.
        owner.handler.removeCallbacks(owner.timeoutTask);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        callback.onClosed();
    }
}
