/*
 * Handles intents forwarded by PushNotificationReceiver on the IntentService worker thread. Each
 * intent is classified by its GCM message type, and only "gcm" messages with non-empty extras are
 * passed to the GcmRegistrar. That registrar is fetched from the application in onCreate, which
 * runs before onHandleIntent. The receiver's wake lock is released after every intent.
 */
package messengerapp.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import messengerapp.application.MessengerApplication;
import messengerapp.core.GcmRegistrar;
import messengerapp.core.Logger;
import messengerapp.receiver.PushNotificationReceiver;

public class PushNotificationIntentService extends IntentService {
    private GcmRegistrar pushHandler;

    public PushNotificationIntentService() {
        super("PushNotificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);
        Bundle extras = intent.getExtras();
        // Intents with no extras or empty extras skip classification but still reach the wake lock
        // release below.
        if (extras != null && !extras.isEmpty()) {
            if ("send_error".equals(messageType)) {
                // ignored
            } else if ("deleted_messages".equals(messageType)) {
                // ignored
            } else if ("gcm".equals(messageType)) {
                dispatchExtras(intent);
            } else {
                Logger.warn("Unsupported GCM messageType:" + messageType);
            }
        }
        // Runs on every path, including the ignored types; without it the wake lock taken by
        // startWakefulService would stay held.
        PushNotificationReceiver.completeWakefulIntent(intent);
    }

    private void dispatchExtras(Intent intent) {
        pushHandler.dispatchMessage(intent.getExtras());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MessengerApplication app = (MessengerApplication)getApplication();
        pushHandler = app.getRegistry();
    }
}
