package messengerapp.activity;

import android.app.Activity;

import com.f.a.a.o;

import messengerapp.ads.InterstitialAdProvider;

class SplashInterstitialAdLoader extends InterstitialAdProvider {
    SplashInterstitialAdLoader(SplashActivity activity, String mopubAdUnitId, String admobAdUnitId, long timeoutMillis,
                               boolean mopubFirst) {
        super(mopubAdUnitId, admobAdUnitId, timeoutMillis, mopubFirst);
        this.activity2 = activity;
    }

    final SplashActivity activity2;

    /**
     * When nothing starts loading, the splash is told at once; the return value is passed through
     * unchanged.
     */
    @Override
    public boolean load() {
        boolean loading = super.load();

        if (!loading) {
            activity2.onInterstitialUnavailable();
        }

        return loading;
    }

    /**
     * The listener is wrapped so the splash task gets completed after the ad's callbacks.
     */
    @Override
    public boolean show(o listener, Activity paramActivity) {
        return super.show(new InterstitialListenerWrapper(this, listener), paramActivity);
    }
}
