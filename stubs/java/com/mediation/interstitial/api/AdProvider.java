// Stand-in for the mediation library's interstitial provider interface (not available):
// the members messengerapp.ads.InterstitialAdProvider implements.
package com.mediation.interstitial.api;

import android.app.Activity;

public interface AdProvider {
    boolean show();

    boolean load(AdProviderListener listener, Activity activity);

    void destroy();
}
