package messengerapp.helper;

import android.app.Activity;

import com.f.a.f.a.a_2;
import com.f.a.h.a.o;

public class AdLoader {
    /**
     * Ad steps wait here so only one runs at a time.
     */
    RunnableQueue queue = new RunnableQueue();
    Activity activity;

    public AdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadInterstitialAd() {
        o.a(activity, new InterstitialListener(this))
            .b();
    }

    public void loadNativeAd() {
        a_2.a(activity, new NativeAdListener(this))
            .b();
    }

    /**
     * Queued native-ad steps read this field when they run, so they see null after this.
     */
    public void release() {
        activity = null;
    }
}
