/*
 * Keys for trackers stored in TrackerRegistry; APP_TRACKER is the only one.
 */
package messengerapp.core;

public enum TrackerId {
    APP_TRACKER,
}
