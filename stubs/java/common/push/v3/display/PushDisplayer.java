// Stand-in for the push SDK's PushDisplayer (common.push.v3.display), which cannot be had here: shows
// a pushed bundle's "title" and "message" plainly. A dialog needs an activity, which a push does not
// have, so the dialog shows as a toast.
package common.push.v3.display;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.Toast;

public class PushDisplayer {
    private static final String CHANNEL_ID = "push";

    public static void showNotification(Context context, Bundle extras) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(extras.getString("title"))
                .setContentText(extras.getString("message"))
                .setAutoCancel(true);
        manager.notify(CHANNEL_ID, 0, builder.build());
    }

    public static void showDialog(Context context, Bundle extras) {
        showToast(context, extras);
    }

    public static void showToast(final Context context, final Bundle extras) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, extras.getString("message"), Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void playSound(Context context, Bundle extras) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public static void vibrate(Context context, Bundle extras) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
    }
}
