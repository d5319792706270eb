package messengerapp.activity;

import com.mediation.interstitial.api.AdProviderListener;

class AdLoadListener implements AdProviderListener {
    final BaseActivity ad;

    AdLoadListener(BaseActivity ad) {
        this.ad = ad;
    }

    /**
     * The loaded flag is kept even when nothing is shown now; onFailed() and onClosed() do nothing.
     */
    @Override
    public void onReady() {
        ad.interstitialLoaded = true;
        if (ad.showInterstitialOnResume) {
            ad.showInterstitialIfReady();
        }
    }

    @Override
    public void onFailed() { }

    @Override
    public void onClosed() { }
}
