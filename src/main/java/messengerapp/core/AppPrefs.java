/*
 * Static accessors for the private "app" SharedPreferences file: the sleep-clock window and
 * switch, device-id consent, one-way flags for like, nope and profile view, and the notification
 * and tutorial switches. Each setter writes with commit(), so it blocks the calling thread until
 * the write finishes. isInSleepClock combines the switch with the stored start and end times, read
 * back through TimeOfDay.
 */
package messengerapp.core;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public static SharedPreferences getAppPrefs(Context c) {
        return c.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * Hour and minute are stored as separate keys and read back by getSleepClockStart; no range
     * check is made.
     */
    public static void setSleepClockStart(Context c, int h, int m) {
        getAppPrefs(c).edit()
                .putInt("sleepClockStartHour", h)
                .putInt("sleepClockStartMinute", m)
                .commit();
    }

    public static void setSleepClockEnabled(Context c, boolean enabled) {
        getAppPrefs(c).edit()
                .putBoolean("sleepClockEnabled", enabled)
                .commit();
    }

    public static void setSleepClockEnd(Context c, int h, int m) {
        getAppPrefs(c).edit()
                .putInt("sleepClockEndHour", h)
                .putInt("sleepClockEndMinute", m)
                .commit();
    }

    public static void setDeviceIdAccepted(Context c, boolean accepted) {
        getAppPrefs(c).edit()
                .putBoolean("deviceIdAccepted", accepted)
                .commit();
    }

    public static boolean hasLiked(Context c) {
        return getAppPrefs(c).getBoolean("likeFlag", false);
    }

    /**
     * The like, nope and profile-view flags can only be set to true here; no method in this class
     * clears them.
     */
    public static void setLiked(Context c) {
        getAppPrefs(c).edit().putBoolean("likeFlag", true).commit();
    }

    public static void setReadNotificationEnabled(Context c, boolean enabled) {
        getAppPrefs(c).edit().putBoolean("readNotificationEnabled", enabled).commit();
    }

    public static void setOpenTutorialAtStartup(Context c, boolean open) {
        getAppPrefs(c).edit().putBoolean("openTutorialAtStartup", open).commit();
    }

    public static boolean hasNoped(Context c) {
        return getAppPrefs(c).getBoolean("nopeFlag", false);
    }

    public static void setNoped(Context c) {
        getAppPrefs(c).edit().putBoolean("nopeFlag", true).commit();
    }

    public static boolean hasViewedProfile(Context c) {
        return getAppPrefs(c).getBoolean("profileViewFlag", false);
    }

    public static void setProfileViewed(Context c) {
        getAppPrefs(c).edit().putBoolean("profileViewFlag", true).commit();
    }

    public static boolean isSleepClockEnabled(Context c) {
        return getAppPrefs(c).getBoolean("sleepClockEnabled", false);
    }

    public static boolean isInSleepClock(Context context) {
        // With the switch off, the stored times are ignored.
        if (isSleepClockEnabled(context) == false) {
            return false;
        }
        TimeOfDay nowTime = new TimeOfDay();
        int nowTimeMm = nowTime.toMinutes();
        int startTimeMm = getSleepClockStart(context).toMinutes();
        int endTimeMm = getSleepClockEnd(context).toMinutes();
        // The window is handled in minutes of the day. For start 22:00 (1320) and end 06:00 (360),
        // end becomes 1800.
        if (startTimeMm > endTimeMm) {
            endTimeMm += 24 * 60; // crosses midnight.
        }
        // Times before the start are moved to the next day. At 02:00, 120 becomes 1560, inside
        // 1320..1800; at 12:00, 720 becomes 2160, outside. When start equals end, only that one
        // minute matches.
        if (startTimeMm > nowTimeMm) {
            nowTimeMm += 24 * 60; // crosses midnight.
        }
        return startTimeMm <= nowTimeMm && nowTimeMm <= endTimeMm;
    }

    public static TimeOfDay getSleepClockStart(Context context) {
        SharedPreferences pref = getAppPrefs(context);
        // Both parts default to 0, so an unset start or end reads as 00:00.
        return new TimeOfDay(pref.getInt("sleepClockStartHour", 0),
                pref.getInt("sleepClockStartMinute", 0));
    }

    public static TimeOfDay getSleepClockEnd(Context context) {
        SharedPreferences pref = getAppPrefs(context);
        return new TimeOfDay(pref.getInt("sleepClockEndHour", 0),
                pref.getInt("sleepClockEndMinute", 0));
    }

    public static boolean isDeviceIdAccepted(Context c) {
        return getAppPrefs(c).getBoolean("deviceIdAccepted", false);
    }

    public static boolean isReadNotificationEnabled(Context c) {
        // Read notification and the startup tutorial default to on; the other booleans here
        // default to off.
        return getAppPrefs(c).getBoolean("readNotificationEnabled", true);
    }

    public static boolean isOpenTutorialAtStartup(Context c) {
        return getAppPrefs(c).getBoolean("openTutorialAtStartup", true);
    }
}
