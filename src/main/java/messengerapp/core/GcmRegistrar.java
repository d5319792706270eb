/*
 * Registers the app with Google Cloud Messaging and keeps the returned registration id in private
 * SharedPreferences, tagged with the app's version code. It also fans out new registrations and
 * incoming push bundles to listeners. register fetches an id, notifies registration listeners,
 * then saves the id. getRegistrationId hands the id back only while the stored version code still
 * matches, so after an app update it reads as null. dispatchMessage offers each push bundle to the
 * message listeners in the order they were added.
 */
package messengerapp.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import info.sativusdot.msb.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GcmRegistrar {

    private Context context;
    private List<RegistrationListener> registrationListeners = new ArrayList<>();
    private List<PushMessageListener> messageListeners = new ArrayList<>();

    public GcmRegistrar(Context context) {
        this.context = context;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("GCMUtil", Context.MODE_PRIVATE);
    }

    public String getRegistrationId() {
        SharedPreferences prefs = getPreferences();
        String registrationId = prefs.getString("registration_id", null);
        // A missing or empty id is returned as is, without the version check.
        if (registrationId == null || registrationId.isEmpty()) {
            return registrationId;
        }

        // A stored id is only valid for the app version it was registered with
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        // A missing appVersion reads as Integer.MIN_VALUE, which does not match an ordinary
        // positive version code.
        if (registeredVersion == getAppVersion()) {
            return registrationId;
        }
        return null;
    }

    public void dispatchMessage(Bundle message) {
        for (PushMessageListener listener : messageListeners) {
            // The first listener that returns true consumes the message, and later listeners are
            // not called.
            if (listener.onMessage(message)) {
                break;
            }
        }
    }

    public void saveRegistrationId(String registrationId) {
        SharedPreferences prefs = getPreferences();
        int appVersion = getAppVersion();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", registrationId);
        editor.putInt("appVersion", appVersion);
        // commit writes synchronously, so the id and its version are stored together before this
        // method returns.
        editor.commit();
    }

    /**
     * Unlike registration listeners, the same message listener can be added twice and may then be
     * offered a message twice.
     */
    public void addMessageListener(PushMessageListener listener) {
        messageListeners.add(listener);
    }

    public void addRegistrationListener(RegistrationListener listener) {
        if (!registrationListeners.contains(listener)) {
            registrationListeners.add(listener);
        }
    }

    public int getAppVersion() {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is wrapped in an unchecked exception, so callers such as
            // getRegistrationId need no catch.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public void register() {
        com.google.android.gms.gcm.GoogleCloudMessaging gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(context);
        String senderId = context.getString(R.string.sender_id);

        if (TextUtils.isEmpty(senderId)) {
            Logger.warn("Empty senderId");
            return;
        }

        try {
            // GoogleCloudMessaging.register is a blocking network call, so register must run off
            // the main thread.
            String registrationId =
                    gcm.register(senderId);
            if (TextUtils.isEmpty(registrationId)) {
                Logger.warn("Got empty registrationId");
                return;
            }

            // Listeners see the new id before it is saved; a listener that throws stops the save.
            for (RegistrationListener listener : registrationListeners) {
                listener.onRegistered(registrationId);
            }

            saveRegistrationId(registrationId);
        } catch (IOException e) {
            // Nothing is saved, so the next start registers again.
            Logger.warn("Could not register: " + e);
        }
    }
}
