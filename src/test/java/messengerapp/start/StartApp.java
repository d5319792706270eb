package messengerapp.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import info.sativusdot.msb.android.R;

import messengerapp.activity.MainActivity;
import messengerapp.activity.SplashActivity;
import messengerapp.activity.StartAndMainScreenTest;
import messengerapp.core.AppPrefs;
import messengerapp.testing.StubServerRule;

/**
 * The start of the app (README): the stub server on 127.0.0.1, then the launcher under
 * Robolectric; agrees to the device-id dialog as a user would, reaches the main screen, prints the
 * texts visible there and writes a PNG screenshot of it (target/start-main-screen.png).
 * Not a test of the suite: run it by name, {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(StartApp.Runner.class)
public class StartApp {
    /** Android's own drawing (native graphics) where Robolectric ships it: x86-64 and Macs. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(chooseGraphics(testClass));
        }

        private static Class<?> chooseGraphics(Class<?> testClass) {
            String arch = System.getProperty("os.arch");
            boolean shipped = arch.equals("amd64") || arch.equals("x86_64")
                    || System.getProperty("os.name").toLowerCase().contains("mac");
            if (System.getProperty("robolectric.graphicsMode") == null) {
                System.setProperty("robolectric.graphicsMode", shipped ? "NATIVE" : "LEGACY");
            }
            return testClass;
        }
    }

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + server.server().endpoint());
        // a few letters from other users, so the inbox has something to show
        server.peer("Alice").postLetter("Hello from Alice! How is the weather where you are?");
        server.peer("Bob").postLetter("Bob here. I like hiking and old films.");
        // the device's phone state (as on a phone), with the consent not given yet
        server.appDeviceId();
        AppPrefs.setDeviceIdAccepted(RuntimeEnvironment.getApplication(), false);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StubServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("splash: dialog \"" + shadowOf(consent).getTitle() + "\": " + shadowOf(consent).getMessage());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        System.out.println("splash: pressed \"" + consent.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "\"");
        StartAndMainScreenTest.closeAd(consent);
        System.out.println("splash: interstitial shown, pressed \"Close\"");
        StubServerRule.waitFor(splash::isFinishing);

        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Intent tutorial = shadowOf(main).getNextStartedActivity();
        if (tutorial != null) {
            System.out.println("main: started " + tutorial.getComponent().getShortClassName() + " (first start)");
        }
        // let the inbox load both letters from the server
        StubServerRule.waitFor(() -> ((ViewGroup) main.findViewById(R.id.match_users_container)).getChildCount() == 2);

        System.out.println("main screen (" + main.getClass().getSimpleName() + "), visible texts:");
        View root = main.getWindow().getDecorView();
        Screen.printTexts(root);
        File png = new File(System.getProperty("start.screenshot", "target/start-main-screen.png"));
        Screen.screenshot(root, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

}
