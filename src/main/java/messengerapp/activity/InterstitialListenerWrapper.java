package messengerapp.activity;

import com.f.a.a.o;

/**
 * a() and b() forward to the delegate first, then complete "task.altInterstitial"; c() only
 * forwards.
 */
class InterstitialListenerWrapper implements o {
    final SplashInterstitialAdLoader ad;
    final o delegate;

    InterstitialListenerWrapper(SplashInterstitialAdLoader splashInterstitialAdLoader, o listener) {
        this.ad = splashInterstitialAdLoader;
        this.delegate = listener;
    }

    @Override
    public void a() {
        delegate.a();
        ad.activity2.completeTask("task.altInterstitial");
    }

    @Override
    public void b() {
        delegate.b();
        ad.activity2.completeTask("task.altInterstitial");
    }

    @Override
    public void c() {
        delegate.c();
    }

}
