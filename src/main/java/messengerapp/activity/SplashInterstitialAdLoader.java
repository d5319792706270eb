/*
 * Interstitial provider for the splash screen that reports back to SplashActivity. load wraps the
 * caller's listener so that a loaded or failed ad completes the splash's alternate-interstitial
 * task. show tells the splash when no ad could be displayed.
 */
package messengerapp.activity;

import android.app.Activity;

import com.mediation.interstitial.api.AdProviderListener;

import messengerapp.ads.InterstitialAdProvider;

class SplashInterstitialAdLoader extends InterstitialAdProvider {
    SplashInterstitialAdLoader(SplashActivity activity, String mopubAdUnitId, String admobAdUnitId, long timeoutMillis,
                               boolean mopubFirst) {
        super(mopubAdUnitId, admobAdUnitId, timeoutMillis, mopubFirst);
        this.splashActivity = activity;
    }

    final SplashActivity splashActivity;

    /**
     * When nothing shows, the splash is told at once; the return value is passed through
     * unchanged.
     */
    @Override
    public boolean show() {
        boolean shown = super.show();

        if (!shown) {
            splashActivity.onInterstitialUnavailable();
        }

        return shown;
    }

    @Override
    public boolean load(AdProviderListener listener, Activity activity) {
        // Every load goes through InterstitialListenerWrapper, so the caller's listener still gets
        // each callback, and the splash task is completed after it.
        return super.load(new InterstitialListenerWrapper(this, listener), activity);
    }
}
