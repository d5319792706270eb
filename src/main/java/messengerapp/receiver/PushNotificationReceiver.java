/*
 * Forwards each incoming broadcast to PushNotificationIntentService in this package through
 * startWakefulService, which holds a wake lock until the service calls completeWakefulIntent, and
 * reports RESULT_OK to the sender.
 */
package messengerapp.receiver;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import messengerapp.service.PushNotificationIntentService;

public class PushNotificationReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), PushNotificationIntentService.class.getName());
        intent.setComponent(comp);
        startWakefulService(context, intent);
        setResultCode(Activity.RESULT_OK);
    }
}
