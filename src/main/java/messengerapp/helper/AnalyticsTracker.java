/*
 * Reports screens to Google Analytics for either an Activity or a Fragment, depending on which
 * constructor built the tracker. Each report first checks that the app tracker is registered and
 * does nothing if it is not. release drops both references, after which start and stop report
 * nothing.
 */
package messengerapp.helper;

import android.app.Activity;
import android.support.v4.app.Fragment;

import messengerapp.core.TrackerId;
import messengerapp.core.TrackerRegistry;

public class AnalyticsTracker {
    // Activity の場合は開始・停止を通知し、Fragment の場合は画面名を tracker に送る
    private Activity activity;
    private Fragment fragment;
    public AnalyticsTracker(Activity activity) {
        super();
        this.activity = activity;
    }

    public AnalyticsTracker(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void init() {
    }

    public void start() {
        com.google.android.gms.analytics.Tracker tracker = TrackerRegistry.getTracker(TrackerId.APP_TRACKER);
        if (tracker == null)
            return;
        Activity activity = this.activity;
        if(activity != null)
        {
            com.google.android.gms.analytics.GoogleAnalytics.getInstance(activity).reportActivityStart(activity);
        }else {
            if (fragment != null) {
                // The screen name is the fragment's fully qualified class name, so renaming or
                // moving the class changes the reported screen.
                tracker.setScreenName(fragment.getClass().getName());
                tracker.send((new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder()).build());
            }
        }
    }

    public void stop() {
        // A tracker built for a Fragment has nothing to report on stop.
        if (TrackerRegistry.getTracker(TrackerId.APP_TRACKER) == null || activity == null) {
           return;
        }
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
    }

    public void release() {
        this.activity = null;
        this.fragment = null;
    }




}
