package messengerapp.helper;

import com.f.a.h.a.o;
import com.f.a.h.f_2;

/**
 * Queued step that calls the ad with the values captured at enqueue time.
 */
class ShowInterstitialRunnable implements Runnable {

    o ad;
    f_2 error;
    InterstitialListener listener;

    ShowInterstitialRunnable(InterstitialListener listener, o ad, f_2 error) {
        this.listener = listener;
        this.ad = ad;
        this.error = error;
    }

    @Override
    public void run() {
        ad.a(error);
    }
}
