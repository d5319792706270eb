package messengerapp.activity;

import com.f.a.a.o;

class AdLoadListener implements o {
    final BaseActivity ad;

    AdLoadListener(BaseActivity ad) {
        this.ad = ad;
    }

    /**
     * The loaded flag is kept even when nothing is shown now; b() and c() do nothing.
     */
    @Override
    public void a() {
        ad.interstitialLoaded = true;
        if (ad.showInterstitialOnResume) {
            ad.showInterstitialIfReady();
        }
    }

    @Override
    public void b() { }

    @Override
    public void c() { }
}
