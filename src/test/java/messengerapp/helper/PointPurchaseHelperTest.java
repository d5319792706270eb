/*
 * Exercises the point dialog and its buttons: buying points through the in-app billing service,
 * sharing for points and opening the usage page, plus the three routes by which the main screen
 * opens the dialog. setUp logs in on the stub server and builds a WebViewActivity as host; on it,
 * showSideMenu opens the point dialog. The helpers click a button in the latest dialog, idle the
 * main looper so the handlers run, and then wait for asynchronous results. The purchase tests
 * check that no points are credited when the store cancels or when the signature check refuses a
 * purchase.
 */
package messengerapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.InAppBillingService;
import com.android.vending.billing.PurchaseActivity;

import info.sativusdot.msb.android.R;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import messengerapp.activity.BaseActivity;
import messengerapp.activity.MainActivity;
import messengerapp.activity.WebViewActivity;
import messengerapp.badge.PostRandomMessageTask;
import messengerapp.fragment.MyProfileFragment;
import messengerapp.core.BusProvider;
import messengerapp.message.EmptyEntity;
import messengerapp.testing.StubServerRule;
import messengerapp.widget.PointAddDialog;

@RunWith(RobolectricTestRunner.class)
public class PointPurchaseHelperTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The application context, used for string lookups, shown toasts, the package manager and
     * shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private int me;
    private BaseActivity activity;

    @Before
    public void setUp() {
        // The user starts with 100 points on the stub server, a figure that assertNothingCredited
        // and the sharing total depend on.
        me = stub.loginApp("Me");
        activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "about:blank")).setup().get();
    }

    /**
     * Positions in the left menu's list, passed as both position and id.
     */
    private static final int PROFILE_ROW = 0, ADD_POINT_ROW = 7; // the left menu's items

    private static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition holds at once, and the result is ignored.
        StubServerRule.waitFor(() -> true);
        return main;
    }

    private static void clickMenu(MainActivity main, int row) {
        ((ListView) main.findViewById(R.id.list_left_menu)).performItemClick(null, row, row);
        // Idling the main looper runs posted work, such as fragment transactions and dialog shows,
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertPointDialogShowing() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if any other dialog is on top, because only the latest dialog is checked.
        assertTrue(dialog instanceof PointAddDialog && dialog.isShowing());
    }

    /**
     * Opens the dialog, clicks the given button and requires the dialog to have closed, so every
     * button tested here must dismiss it.
     */
    private void clickInPointDialog(int buttonId) {
        activity.showSideMenu();
        assertPointDialogShowing();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * The caller passes the toast count taken before its action; waiting for the count to grow
     * past it keeps an earlier toast from matching.
     */
    private String waitForToast(int shownBefore) {
        assertTrue(StubServerRule.waitFor(() -> shadowOf(app).getShownToasts().size() > shownBefore));
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.messageText)).getText().toString();
    }

    /** Buy points up to the store's answer, which the store stand-in's buy screen gives. */
    private int buyFirstChargeItem() {
        clickInPointDialog(R.id.button_purchase);
        // the progress dialog comes first, then the list
        assertTrue(StubServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null));
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        // Three charge items are expected; the first is labelled with charge_item_name formatted
        // with 100 and 100.
        assertEquals(3, choices.getListView().getCount());
        assertEquals(app.getString(R.string.charge_item_name, 100, 100),
                choices.getListView().getItemAtPosition(0).toString());
        shadowOf(choices).clickOnItem(0);

        // Choosing an item starts PurchaseActivity for a result with request code 257. The test
        // builds that activity itself from the same intent and feeds its result code and intent
        // back to the host, as the system would.
        ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PurchaseActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals(257, buy.requestCode);
        Activity store = Robolectric.buildActivity(PurchaseActivity.class, buy.intent).setup().get();
        shadowOf(activity).receiveResult(buy.intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        // Waits about one second of wall-clock time, with the result ignored, so that the result
        // handling can run before the caller checks.
        long settled = System.currentTimeMillis() + 1000;
        StubServerRule.waitFor(() -> System.currentTimeMillis() > settled);
        // RESULT_CANCELED or RESULT_OK, depending on what the billing service was given
        // beforehand.
        return shadowOf(store).getResultCode();
    }

    /**
     * Points still at 100, no saved transaction state, no toast and no BillManager log line
     * starting with addPurchase.
     */
    private void assertNothingCredited() {
        assertEquals(100, stub.server().user(me).points);
        assertTrue(app.getSharedPreferences("billGatewayTransactionState", Context.MODE_PRIVATE).getAll().isEmpty());
        assertNull(ShadowToast.getLatestToast());
        // never queued for the gateway's verification
        assertTrue(ShadowLog.getLogsForTag("BillManager").stream().noneMatch(l -> l.msg.startsWith("addPurchase")));
    }

    @Test
    public void theMenuTheEventAndTheProfilesButtonOpenThePointDialog() {
        MainActivity main = mainScreen();
        clickMenu(main, ADD_POINT_ROW);
        assertPointDialogShowing();
        ShadowDialog.getLatestDialog().dismiss();
        // Posting an EmptyEntity on the bus is the second route to the dialog.
        BusProvider.getBus().post(new EmptyEntity());
        assertPointDialogShowing();
        ShadowDialog.getLatestDialog().dismiss();
        clickMenu(main, PROFILE_ROW);
        // After PROFILE_ROW, the content frame holds MyProfileFragment, whose add-points button is
        // the third route.
        MyProfileFragment profile = (MyProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        profile.getView().findViewById(R.id.addPointsButton).performClick();
        assertPointDialogShowing();
    }

    @Test
    public void aPaidActionShortOfPointsOffersAddPointWhichOpensThePointDialog() {
        MainActivity screen = mainScreen();
        ProgressTaskHelper<?> sender = new ProgressTaskHelper<>(screen);
        sender.execute(new PostRandomMessageTask(screen, "hello", 2, null, null));
        // enough points when asked, spent elsewhere before Send: the server answers errNum 71
        assertTrue(StubServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE) != null
                && app.getString(R.string.send).equals(ShadowAlertDialog.getLatestAlertDialog()
                        .getButton(AlertDialog.BUTTON_POSITIVE).getText().toString())));
        // The points drop to 2 between the confirmation and Send, so the refusal formats
        // point_required_message with 2 held and 5 needed.
        stub.server().setPoints(me, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(StubServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && app.getString(R.string.point_required_message, 2, 5).equals(
                        String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        AlertDialog required = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.add_point), required.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        required.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertPointDialogShowing();
        // The refused letter never reached the server's store.
        assertTrue(stub.server().letters().isEmpty());
    }

    @Test
    public void buyingShowsTheChargeItemsAndTheStoreAnswersCancelled() {
        // Nothing was set on the billing service, so its buy screen answers RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, buyFirstChargeItem());
        assertNothingCredited();
    }

    @Test
    public void aPurchaseThatTheStoreMarksPaidIsRefusedByTheSignatureCheck() throws Exception {
        // signed with a key of the test's own, not the app's (which is a placeholder)
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        // The signature covers exactly these UTF-8 bytes; the package name is the app's own and
        // the product is point_100.
        String data = "{\"orderId\":\"GPA.0001\",\"packageName\":\"" + app.getPackageName()
                + "\",\"productId\":\"point_100\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"t1\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes("UTF-8"));
        // The data and its base64 signature, without line wraps, are registered with the billing
        // service, so its buy screen answers RESULT_OK with them.
        InAppBillingService store = InAppBillingService.bind(app);
        store.setPurchase("point_100", data, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));

        assertEquals(Activity.RESULT_OK, buyFirstChargeItem());
        assertNothingCredited();
        // The refusal is logged under the BillingHelper tag.
        assertTrue(ShadowLog.getLogsForTag("BillingHelper").stream()
                .anyMatch(l -> l.msg.startsWith("Purchase signature verification failed")));
        // never verified by the gateway, so never consumed: the store still holds it
        assertEquals(1, store.getPurchases(3, app.getPackageName(), "inapp", null)
                .getStringArrayList(InAppBillingService.INAPP_PURCHASE_DATA_LIST).size());
    }

    @Test
    public void sharingOpensEachTargetAndGrantsPointsOncePerMedium() {
        // Only the first two targets are installed as packages; the third is not.
        String[] opened = {"jp.naver.line.android", "com.twitter.android",
                "market://details?id=com.facebook.katana"};
        for (int i = 0; i < 2; i++) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = opened[i];
            shadowOf(app.getPackageManager()).installPackage(installed);
        }
        int[] buttons = {R.id.button_line, R.id.button_twitter, R.id.button_facebook};
        for (int i = 0; i < buttons.length; i++) {
            int shown = shadowOf(app).getShownToasts().size();
            clickInPointDialog(buttons[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The two installed targets get an ACTION_SEND intent aimed at their package, while
            // the third target's intent carries the third string as its data.
            if (i < 2) {
                assertEquals(Intent.ACTION_SEND, intent.getAction());
                assertEquals(opened[i], intent.getPackage());
                assertEquals("text/plain", intent.getType());
                // Both sends carry the same text, share_twitter_text.
                assertEquals(app.getString(R.string.share_twitter_text), intent.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                assertEquals(opened[i], intent.getDataString());
            }
            // Each medium grants 10 points the first time.
            assertEquals(app.getString(R.string.share_point_added, 10), waitForToast(shown));
        }
        int shown = shadowOf(app).getShownToasts().size();
        // Sharing again on the first medium grants nothing, so the total is 100 + 3 × 10 = 130.
        clickInPointDialog(R.id.button_line);
        assertEquals(app.getString(R.string.share_point_not_added), waitForToast(shown));
        assertEquals(130, stub.server().user(me).points);
    }

    @Test
    public void pointUsageOpensItsWebPage() {
        clickInPointDialog(R.id.button_point_usage_menu);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is built into a real WebViewActivity so that the URL its web view
        // loads can be checked.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.point_usage_menu_url),
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
