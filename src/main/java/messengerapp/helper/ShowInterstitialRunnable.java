package messengerapp.helper;

import com.app.lib.interstitial.InterstitialItem;
import com.app.lib.interstitial.ui.InterstitialController;

/**
 * Queued step that calls the ad with the values captured at enqueue time.
 */
class ShowInterstitialRunnable implements Runnable {

    InterstitialController ad;
    InterstitialItem error;
    InterstitialListener listener;

    ShowInterstitialRunnable(InterstitialListener listener, InterstitialController ad, InterstitialItem error) {
        this.listener = listener;
        this.ad = ad;
        this.error = error;
    }

    @Override
    public void run() {
        ad.show(error);
    }
}
