/*
 * Holds analytics trackers by TrackerId in a static map guarded by the class lock. getTracker
 * returns null until setTracker stores one, and a second set replaces the first.
 */
package messengerapp.core;

import java.util.HashMap;
import java.util.Map;

public class TrackerRegistry {
    private static Map<TrackerId, com.google.android.gms.analytics.Tracker> trackers = new HashMap<TrackerId, com.google.android.gms.analytics.Tracker>();

    public static synchronized com.google.android.gms.analytics.Tracker getTracker(TrackerId trackerId) {
        return trackers.get(trackerId);
    }

    public static synchronized void setTracker(TrackerId trackerId, com.google.android.gms.analytics.Tracker tracker) {
        trackers.put(trackerId, tracker);
    }
}
