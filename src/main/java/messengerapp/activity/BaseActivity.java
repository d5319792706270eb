package messengerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mediation.interstitial.api.AdProvider;

import info.sativusdot.msb.android.R;

import messengerapp.ads.InterstitialAdProvider;
import messengerapp.core.BusProvider;
import messengerapp.helper.AnalyticsTracker;
import messengerapp.helper.PointPurchaseHelper;

/**
 * The base of every activity: while resumed, the activity receives the bus's events.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * loadInterstitial() loads it before another screen opens; it shows once this screen is
     * resumed again and the ad has loaded, whichever comes last.
     */
    private AdProvider interstitial;
    boolean interstitialLoaded;
    boolean showInterstitialOnResume;

    private AnalyticsTracker tracker;

    private PointPurchaseHelper pointPurchaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = new AnalyticsTracker(this);
        tracker.init();
        pointPurchaseHelper = new PointPurchaseHelper(this);
        pointPurchaseHelper.startBilling();
    }

    /**
     * Opens the point dialog: buy points, share for points, the point usage page.
     */
    public void showSideMenu() {
        pointPurchaseHelper.showPointAddDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!pointPurchaseHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        tracker.start();
    }

    @Override
    protected void onStop() {
        tracker.stop();
        super.onStop();
    }

    public void loadInterstitial() {
        if (interstitial == null) {
            interstitial = new InterstitialAdProvider(getString(R.string.mopub_interstitial_id),
                    getString(R.string.bead_interstitial_id), 0, true);
        }
        interstitialLoaded = false;
        showInterstitialOnResume = false;
        interstitial.load(new AdLoadListener(this), this);
    }

    void showInterstitialIfReady() {
        if (interstitialLoaded) {
            interstitialLoaded = false;
            interstitial.show();
        }
    }

    @Override
    protected void onDestroy() {
        if (interstitial != null) {
            interstitial.destroy();
        }
        tracker.release();
        pointPurchaseHelper.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getBus().register(this);
        showInterstitialOnResume = true;
        showInterstitialIfReady();
    }

    @Override
    protected void onPause() {
        BusProvider.getBus().unregister(this);
        super.onPause();
    }
}
