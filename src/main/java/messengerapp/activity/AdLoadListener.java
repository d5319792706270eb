package messengerapp.activity;

import com.mediation.interstitial.api.AdProviderListener;

class AdLoadListener implements AdProviderListener {
    final BaseActivity activity;

    AdLoadListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The loaded flag is kept even when nothing is shown now; onFailed() and onClosed() do nothing.
     */
    @Override
    public void onReady() {
        activity.interstitialLoaded = true;
        if (activity.showInterstitialOnResume) {
            activity.showInterstitialIfReady();
        }
    }

    @Override
    public void onFailed() { }

    @Override
    public void onClosed() { }
}
