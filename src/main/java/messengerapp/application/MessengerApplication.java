/*
 * Sets up the process-wide Application: it installs MultiDex, then in onCreate builds a
 * GcmRegistrar, attaches two registration listeners and two message listeners, registers an
 * analytics tracker and clears the image picker cache. It also holds paused and debug flags that
 * other code sets and reads through plain getters and setters. The registry stays null until
 * onCreate has run, so callers of getRegistry must not run earlier.
 */
package messengerapp.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import info.sativusdot.msb.android.R;

import messengerapp.core.GcmRegistrar;
import messengerapp.core.MessageReceiver;
import messengerapp.core.PushDisplayHandler;
import messengerapp.core.PushRegistrar;
import messengerapp.core.BreadcrumbRegistrationListener;
import messengerapp.core.TrackerId;
import messengerapp.core.TrackerRegistry;
import messengerapp.helper.ImagePicker;

public class MessengerApplication extends Application {
    private boolean paused;
    private boolean debug;
    private GcmRegistrar registry;

    public GcmRegistrar getRegistry() {
        return registry;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load when onCreate and the code it calls need them.
        MultiDex.install(this); // dex method size対応
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDebug() {
        return debug;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context appContext = getApplicationContext();
        registry = new GcmRegistrar(appContext);
        registry.addRegistrationListener(new PushRegistrar(appContext));
        registry.addRegistrationListener(new BreadcrumbRegistrationListener());
        registry.addMessageListener(new PushDisplayHandler(appContext));
        registry.addMessageListener(new MessageReceiver(appContext));
        // The tracker is built from the R.xml.app_tracker resource and stored under
        // TrackerId.APP_TRACKER, so other code can fetch it from TrackerRegistry instead of
        // building its own.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        Tracker appTracker = analytics.newTracker(R.xml.app_tracker);
        TrackerRegistry.setTracker(TrackerId.APP_TRACKER, appTracker);

        ImagePicker.clearCache(this);
    }
}
