package messengerapp.activity;

import android.os.Bundle;

import com.mediation.interstitial.api.AdProviderListener;

import info.sativusdot.msb.android.R;

import java.util.HashSet;
import java.util.Set;

import messengerapp.core.AppPrefs;
import messengerapp.helper.DeviceIdConfirmDialog;
import messengerapp.message.EmptyModel;

/**
 * The launcher: runs the start-up tasks (the device-id consent and loading the splash
 * interstitial); once every task is complete it shows the interstitial and opens the main screen
 * when the ad is closed, or at once when there is none to show.
 */
public class SplashActivity extends BaseActivity implements AdProviderListener {
    static final String TASK_DEVICE_ID = "task.deviceId";
    static final String TASK_ALT_INTERSTITIAL = "task.altInterstitial";
    private static final long INTERSTITIAL_TIMEOUT_MILLIS = 3000;

    private final Set<String> pendingTasks = new HashSet<>();
    private SplashInterstitialAdLoader interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        pendingTasks.add(TASK_DEVICE_ID);
        pendingTasks.add(TASK_ALT_INTERSTITIAL);

        interstitial = new SplashInterstitialAdLoader(this, getString(R.string.mopub_interstitial_id),
                getString(R.string.bead_interstitial_id), INTERSTITIAL_TIMEOUT_MILLIS, true);

        // Declining finishes this screen; agreeing posts EmptyModel (onDeviceIdAccepted).
        new DeviceIdConfirmDialog(this).checkDeviceIdAndConfirm();
        if (AppPrefs.isDeviceIdAccepted(this)) {
            completeTask(TASK_DEVICE_ID);
        }
        if (!interstitial.load(this, this)) {
            completeTask(TASK_ALT_INTERSTITIAL);
        }
    }

    @com.squareup.otto.Subscribe
    public void onDeviceIdAccepted(EmptyModel e) {
        completeTask(TASK_DEVICE_ID);
    }

    void onInterstitialUnavailable() {
        startMain();
    }

    /**
     * Marks the task done; when none is left the interstitial shows (or reports that it can't).
     */
    void completeTask(String task) {
        if (pendingTasks.remove(task) && pendingTasks.isEmpty()) {
            interstitial.show();
        }
    }

    private void startMain() {
        if (!isFinishing()) {
            MainActivity.start(this);
            finish();
        }
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onClosed() {
        startMain();
    }

    @Override
    protected void onDestroy() {
        interstitial.destroy();
        super.onDestroy();
    }
}
