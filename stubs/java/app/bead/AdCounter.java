// Stand-in for the ad SDK's missing show counter (part of app.bead not in the first commit): one
// count per zone, kept in preferences.
package app.bead;

import android.content.Context;

class AdCounter {
    private static final String PREFS = "app.bead.AdCounter";

    static int getCount(Context context, String zoneId) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(zoneId, 0);
    }

    static void setCount(Context context, String zoneId, int count) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(zoneId, count).apply();
    }
}
