package messengerapp.activity;

import com.mediation.interstitial.api.AdProviderListener;

/**
 * onReady() and onFailed() forward to the delegate first, then complete "task.altInterstitial";
 * onClosed() only forwards.
 */
class InterstitialListenerWrapper implements AdProviderListener {
    final SplashInterstitialAdLoader ad;
    final AdProviderListener delegate;

    InterstitialListenerWrapper(SplashInterstitialAdLoader splashInterstitialAdLoader, AdProviderListener listener) {
        this.ad = splashInterstitialAdLoader;
        this.delegate = listener;
    }

    @Override
    public void onReady() {
        delegate.onReady();
        ad.activity2.completeTask(SplashActivity.TASK_ALT_INTERSTITIAL);
    }

    @Override
    public void onFailed() {
        delegate.onFailed();
        ad.activity2.completeTask(SplashActivity.TASK_ALT_INTERSTITIAL);
    }

    @Override
    public void onClosed() {
        delegate.onClosed();
    }

}
