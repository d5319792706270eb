/*
 * Runs when the load timeout elapses and tells the listener it is ready, so the caller is not left
 * waiting on a slow network.
 */
package messengerapp.ads;

import com.mediation.interstitial.api.AdProviderListener;

class LoadTimeoutTask implements Runnable {
    final InterstitialAdProvider owner;
    final AdProviderListener callback;

    LoadTimeoutTask(InterstitialAdProvider owner, AdProviderListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onReady();
    }
}
