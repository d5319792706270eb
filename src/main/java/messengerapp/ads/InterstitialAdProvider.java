/*
 * Serves interstitials from two sources, a MoPub ad and a fallback AdManager ad, behind the
 * mediation AdProvider interface. load starts every source whose unit id is non-empty, replaces
 * any earlier instance and arms one timeout. The listener objects report ready, failed and closed
 * back to the caller. show tries the preferred source first and uses the other only if the first
 * shows nothing. handler, timeoutTask and fallbackAd are package-visible because MoPubAdListener
 * reads them to cancel the timeout and choose its outcome.
 */
package messengerapp.ads;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.mediation.interstitial.api.AdProvider;
import com.mediation.interstitial.api.AdProviderListener;
import com.mopub.mobileads.MoPubInterstitial;

import app.bead.AdManager;

public class InterstitialAdProvider implements AdProvider {
    private Activity activity;
    AdManager fallbackAd;
    /**
     * new Handler() binds to the looper of the thread that constructs the provider, so it must be
     * created on a thread that has one, usually the main thread.
     */
    Handler handler = new Handler();
    private String moPubAdUnitId;
    private MoPubInterstitial moPubInterstitial;
    private boolean moPubFirst;
    private String fallbackAdUnitId;
    /**
     * Zero or negative turns the load timeout off.
     */
    private long timeoutMillis;
    Runnable timeoutTask;

    public InterstitialAdProvider(String moPubAdUnitId, String fallbackAdUnitId, long timeoutMillis, boolean moPubFirst) {
        this.moPubAdUnitId = moPubAdUnitId;
        this.fallbackAdUnitId = fallbackAdUnitId;
        this.moPubFirst = moPubFirst;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Returns false for a null or empty unit id, which leaves load relying on the fallback alone.
     */
    private boolean loadMoPub(AdProviderListener listener, Activity activity) {
        boolean ok = false;
        if (!TextUtils.isEmpty(moPubAdUnitId)) {
            // The earlier interstitial is destroyed first so its listener cannot report into this
            // new load.
            if (moPubInterstitial != null) {
                destroyMoPub();
            }
            moPubInterstitial = new MoPubInterstitial(activity, moPubAdUnitId);
            moPubInterstitial.setInterstitialAdListener(new MoPubAdListener(this, listener));
            moPubInterstitial.load();
            ok = true;
        }
        return ok;
    }

    private boolean showMoPub() {
        boolean shown = false;
        if ( moPubInterstitial != null && moPubInterstitial.isReady() ) {
            moPubInterstitial.show();
            shown = true;
        }
        return shown;
    }

    private boolean loadFallback(AdProviderListener listener, Activity activity) {
        boolean ok = false;
        if (!TextUtils.isEmpty(fallbackAdUnitId)) {
            if (fallbackAd != null) {
                destroyFallback();
            }
            fallbackAd = AdManager.create(fallbackAdUnitId, 0);
            fallbackAd.setCancelListener(new FallbackClickListener(this, listener));
            fallbackAd.start(activity);
            // Stored for showFallback, which needs an activity; it is set only when a fallback ad
            // is loaded.
            this.activity = activity;
            ok = true;
        }
        return ok;
    }

    private boolean showFallback() {
        boolean shown = false;
        if (fallbackAd != null) {
            try {
                // Any exception from show counts as not shown, so show() can still try MoPub.
                shown = fallbackAd.show(activity);
            } catch (Exception ex) {
            }
        }
        return shown;
    }

    private void destroyMoPub() {
        if (moPubInterstitial != null) {
            moPubInterstitial.setInterstitialAdListener(null);
            moPubInterstitial.destroy();
            moPubInterstitial = null;
        }
    }

    private void destroyFallback() {
        if (fallbackAd != null) {
            fallbackAd.setCancelListener(null);
            fallbackAd.stop();
            fallbackAd = null;
        }
    }

    // Tries the preferred network first and falls back to the other one.
    @Override
    public boolean show() {
        // || stops at the first success, so at most one ad shows; with moPubFirst true and MoPub
        // not ready, showMoPub returns false and showFallback runs.
        return (moPubFirst) ? (showMoPub() || showFallback()) : (showFallback() || showMoPub());
    }

    // Loads both networks; if a timeout is set, the listener is told to go on once it elapses.
    @Override
    public boolean load(AdProviderListener listener, Activity activity) {
        boolean ok = false;
        // |= rather than || makes both sources load even when the first succeeds; ok ends up true
        // if either one started.
        ok |= loadMoPub(listener, activity);
        ok |= loadFallback(listener, activity);
        if (ok && timeoutMillis > 0) {
            // A pending timeout from an earlier load is cancelled so that only one fires per load.
            if (timeoutTask !=null) {
                handler.removeCallbacks(timeoutTask);
                timeoutTask = null;
            }
            timeoutTask = new LoadTimeoutTask(this, listener);
            handler.postDelayed(timeoutTask, timeoutMillis);
        }
        return ok;
    }

    @Override
    public void destroy() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        destroyMoPub();
        destroyFallback();
    }
}
