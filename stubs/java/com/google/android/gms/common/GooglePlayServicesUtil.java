// Stand-in for Google Play Services' GooglePlayServicesUtil (com.google.android.gms.common), which
// cannot be had here: the stand-in services are always there, so the check answers SUCCESS.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    public static boolean isUserRecoverableError(int status) {
        return status != ConnectionResult.SUCCESS;
    }

    public static Dialog getErrorDialog(int status, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services error " + status).create();
    }
}
