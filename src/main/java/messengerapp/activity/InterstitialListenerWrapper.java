/*
 * Wraps the caller's ad listener so that SplashActivity's alternate-interstitial task is completed
 * once the ad has either loaded or failed.
 */
package messengerapp.activity;

import com.mediation.interstitial.api.AdProviderListener;

/**
 * onReady() and onFailed() forward to the delegate first, then complete "task.altInterstitial";
 * onClosed() only forwards.
 */
class InterstitialListenerWrapper implements AdProviderListener {
    final SplashInterstitialAdLoader loader;
    final AdProviderListener delegate;

    InterstitialListenerWrapper(SplashInterstitialAdLoader loader, AdProviderListener listener) {
        this.loader = loader;
        this.delegate = listener;
    }

    @Override
    public void onReady() {
        delegate.onReady();
        // completeTask runs after the delegate, so the delegate's handling of the ready ad has
        // already happened when the splash task is marked done.
        loader.splashActivity.completeTask(SplashActivity.TASK_ALT_INTERSTITIAL);
    }

    @Override
    public void onFailed() {
        delegate.onFailed();
        loader.splashActivity.completeTask(SplashActivity.TASK_ALT_INTERSTITIAL);
    }

    @Override
    public void onClosed() {
        // Closing does not complete the task here.
        delegate.onClosed();
    }

}
