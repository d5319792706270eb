/*
 * Reports a tap on the fallback ad's cancel control to the mediation listener as a close, the same
 * way a dismissed MoPub ad is reported.
 */
package messengerapp.ads;

import android.view.View;

import com.mediation.interstitial.api.AdProviderListener;

class FallbackClickListener implements View.OnClickListener {
    final InterstitialAdProvider owner;
    final AdProviderListener callback;

    FallbackClickListener(InterstitialAdProvider owner, AdProviderListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onClosed();
    }
}
