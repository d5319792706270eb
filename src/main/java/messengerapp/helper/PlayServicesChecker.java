package messengerapp.helper;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import messengerapp.application.MessengerApplication;
import messengerapp.core.GcmRegistrar;
import messengerapp.core.Logger;

/**
 * Checks that Google Play Services are available and that
 * a registration id is stored.
 *
 */
public class PlayServicesChecker {
    private Activity activity;
    private Context context;

    GcmRegistrar registrar;

    public PlayServicesChecker(Activity activity) {
        this.activity = activity;
        // Both fields hold the same activity.
        this.context = activity;
    }

    /**
     * Checks Google Play Services and starts the registration
     * in the background when no registration id is stored.
     *
     * @return true if the Google Play Services is available.
     */
    public boolean initialize() {
        // The application must be a MessengerApplication, or this cast throws.
        registrar = ((MessengerApplication) activity.getApplication()).getRegistry();

        boolean result = true;

        if(isPlayServicesAvailable()) {
            String registerId = registrar.getRegistrationId();

            // Registration starts only when the stored id is null or empty; an existing id is
            // kept.
            if(registerId == null || registerId.isEmpty()) {
                initializeAccount();
            }
        } else {
            Logger.warn("Google Play Services is not available.");
            // The check itself may already have shown a dialog or finished the activity.
            result = false;
        }

        return result;
    }

    /**
     * Check if Google Play Services are available and
     * display a dialog if not available.
     *
     * @return true if the Google Play Services is available.
     */
    protected boolean isPlayServicesAvailable() {
        boolean available = false;

        // Any status other than SUCCESS returns false.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if(status != ConnectionResult.SUCCESS) {
            if(GooglePlayServicesUtil.isUserRecoverableError(status)) {
                Logger.warn("RecoverableError");
                // 9000 is the request code that the dialog's result comes back with in
                // onActivityResult.
                GooglePlayServicesUtil.getErrorDialog(status, activity, 9000).show();
            } else {
                Logger.warn("UnrecoverableError");
                // An unrecoverable status closes the activity, and false is still returned.
                activity.finish();
            }
        } else {
            available = true;
        }

        return available;
    }

    /**
     * Runs the registration in a background task.
     */
    protected void initializeAccount() {
        new InitializeAccountTask(this)
                .execute();
    }
}
