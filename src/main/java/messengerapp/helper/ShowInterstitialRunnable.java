/*
 * A queued step that shows one interstitial item; the queue treats it as running until the
 * listener reports a finish or a link click.
 */
package messengerapp.helper;

import com.app.lib.interstitial.InterstitialItem;
import com.app.lib.interstitial.ui.InterstitialController;

class ShowInterstitialRunnable implements Runnable {

    InterstitialController ad;
    InterstitialItem item;
    InterstitialListener listener;

    ShowInterstitialRunnable(InterstitialListener listener, InterstitialController ad, InterstitialItem item) {
        this.listener = listener;
        this.ad = ad;
        this.item = item;
    }

    @Override
    public void run() {
        ad.show(item);
    }
}
