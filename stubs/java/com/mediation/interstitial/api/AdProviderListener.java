// Stand-in for the mediation library's provider listener interface (not available):
// the three results the app's ad code reports and receives.
package com.mediation.interstitial.api;

public interface AdProviderListener {
    void onReady();

    void onFailed();

    void onClosed();
}
