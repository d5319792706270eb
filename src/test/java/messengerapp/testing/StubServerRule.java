package messengerapp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import messengerapp.core.AppPrefs;
import messengerapp.core.BusProvider;
import messengerapp.core.SessionManager;
import messengerapp.stubserver.StubServer;

/**
 * The backend stand-in (stubs/server StubServer) in-process on 127.0.0.1, for Robolectric tests.
 * <pre>
 * &#64;Rule public StubServerRule server = new StubServerRule();
 * int me = server.loginApp("Me");              // the app's device registered + session token stored
 * StubServerRule.Peer bob = server.peer("Bob"); // another user, played by the test
 * String letterMid = bob.postLetter("hello");   // bob.send(me, "hi"), bob.call("blockUser", ...)
 * server.server().makeFriends(me, bob.id);      // direct state: user(id), letters(), messages(), setPoints
 * List&lt;Map&lt;String,String&gt;&gt; p = server.pushesFor(me); // pushes queued for a user (taken)
 * Bundle b = StubServerRule.bundle(p.get(0));   // as GCM extras, for PushNotificationReceiver
 * StubServerRule.waitFor(() -> cond);           // idles the main looper until cond (5 s max)
 * </pre>
 * Starts a fresh server per test on a free port and sets the system property
 * {@code messengerapp.endpoint}, which MessengerApiClient reads. Without loginApp the app has no
 * session token (requireAuth refuses authenticated calls). server().forgetSessions() makes every
 * token unknown (errNum 9), as a server restart would.
 */
public class StubServerRule extends ExternalResource {
    public static final String APP_IMEI = "355000000000001";

    private StubServer server;
    private final List<Activity> created = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server = new StubServer(0);
        server.start();
        System.setProperty("messengerapp.endpoint", server.endpoint());
        ((Application) context()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { created.remove(a); }
        });
    }

    /** Activities a test leaves resumed stay on the process-wide bus: take them off for the next test. */
    @Override
    protected void after() {
        for (Activity a : created) {
            try {
                BusProvider.getBus().unregister(a);
            } catch (IllegalArgumentException notRegistered) {
                // paused already
            }
        }
        server.stop();
        System.clearProperty("messengerapp.endpoint");
    }

    public StubServer server() {
        return server;
    }

    /**
     * Makes the app's device token available (device id accepted, an IMEI, one signing
     * certificate), registers that device on the server as a user named name, and stores its
     * session token in the app, as login would. Answers the app user's id on the server.
     */
    public int loginApp(String name) {
        String token = server.login(appDeviceId(), name);
        SessionManager.saveSessionToken(context(), token);
        return server.userBySession(token).id;
    }

    /** The app's device token (ent_dev_id), after preparing the device as loginApp does. */
    public String appDeviceId() {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.setDeviceIdAccepted(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                "android.permission.READ_PRIVILEGED_PHONE_STATE");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(APP_IMEI);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info != null && (info.signatures == null || info.signatures.length != 1)) {
            info.signatures = new Signature[]{new Signature("0102030405060708")};
        }
        return SessionManager.getDeviceToken(app);
    }

    /** Registers another user (device "PEER-name") and answers its handle. */
    public Peer peer(String name) {
        String token = server.login("PEER-" + name, name);
        return new Peer(server.userBySession(token).id, token);
    }

    /** Takes the pushes queued for a user, oldest first. */
    public List<Map<String, String>> pushesFor(int userId) {
        return server.takePushes(userId);
    }

    /** A pushed bundle as the extras GCM would deliver. */
    public static Bundle bundle(Map<String, String> push) {
        Bundle b = new Bundle();
        for (Map.Entry<String, String> e : push.entrySet()) b.putString(e.getKey(), e.getValue());
        return b;
    }

    /** Idles the main looper until cond holds (background AsyncTasks run meanwhile); false after 5 s. */
    public static boolean waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Another user, calling the server directly with its own session. */
    public class Peer {
        public final int id;
        public final String token;

        Peer(int id, String token) {
            this.id = id;
            this.token = token;
        }

        /** Calls an endpoint as this user; fields are name/value pairs. */
        public Map<String, Object> call(String name, String... fields) {
            return server.callAs(token, name, fields);
        }

        /** Posts a letter; answers its mid. */
        public String postLetter(String text) {
            return (String) call("postRandomMessage", "ent_message", text, "ent_lang", "en", "ent_target", "2").get("mid");
        }

        /** Sends a chat text to a user; answers its mid (queues an mt 1 push for the recipient). */
        public String send(int toId, String text) {
            return (String) call("sendMessage", "ent_user_fbid", String.valueOf(toId), "ent_message", text,
                    "ent_countdown", "0").get("mid");
        }
    }
}
