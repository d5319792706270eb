/*
 * Robolectric tests of the profile editor's paths: first registration, restoring an existing
 * account for this device, and editing while signed in, plus the stored Profile round trip and
 * failure when offline. Each test prepares the stub server through the rule, builds
 * MyProfileEditActivity and waits for it to finish. It then checks the server's user record, the
 * session token in SessionManager and the Profile reloaded from local storage. A priced edit, such
 * as the date of birth, first shows a confirmation built from the server's price and saves nothing
 * until it is accepted; changeDateOfBirth and signedInEditor set that case up. One test calls
 * ProfileImagesUploadTask.onSuccess directly to check what happens when an uploaded picture can no
 * longer be read.
 */
package messengerapp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.util.Pair;
import android.util.Base64;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import info.sativusdot.msb.android.R;
import messengerapp.api.PicUrlResponse;
import messengerapp.application.MessengerApplication;
import messengerapp.badge.ImageSetResult;
import messengerapp.core.SessionManager;
import messengerapp.message.Profile;
import messengerapp.stubserver.StubServer;
import messengerapp.testing.StubServerRule;
import messengerapp.widget.PointAddDialog;

@RunWith(RobolectricTestRunner.class)
public class MyProfileEditActivityTest {
    /**
     * Five fixed bytes used as picture contents; the tests compare them byte for byte and never
     * decode them, so they need not form an image.
     */
    private static final byte[] PICTURE = {1, 2, 3, 4, 5};

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads the messageText view inside the latest toast's custom view, so a toast with the app's
     * own layout must have been shown.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.messageText)).getText().toString();
    }

    @Test
    public void registerFillsTheFormSavesAndUploadsThePicture() throws Exception {
        // Only a device id is set up, with no login, so the editor opens as a registration form.
        String devId = stub.appDeviceId();
        MyProfileEditActivity activity = Robolectric.buildActivity(MyProfileEditActivity.class).setup().get();
        // /isRegistered answers 39: the form stays open.
        assertTrue(StubServerRule.waitFor(() -> stub.server().requestCount() == 1));
        assertFalse(activity.isFinishing());

        // Fields are filled on the exposed views, the picture is handed to onImageReady as if it
        // had been picked, and the save menu item starts the registration.
        activity.mNameEdit.setText("Alice");
        activity.mFemaleRadio.setChecked(true);
        activity.mAreaEdit.setText("Osaka");
        activity.mSelfDescriptionEdit.setText("Hello");
        File picked = new File(app.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), PICTURE);
        activity.onImageReady(Uri.fromFile(picked), 0);
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        assertTrue(StubServerRule.waitFor(activity::isFinishing));
        StubServer.User user = stub.server().userByDeviceId(devId);
        assertEquals("Alice", user.name);
        // The female radio button is stored as sex 2 in the server's user record.
        assertEquals(2, user.sex);
        assertEquals("Osaka", user.area);
        // The locally saved session token must belong to that same server user, so registering
        // also signs the app in.
        assertEquals(user.id, stub.server().userBySession(SessionManager.getSessionToken(app)).id);
        // The uploaded file must equal the picked bytes; profilePic holds its URL, which the
        // locally saved Profile also keeps as remote image 0.
        assertArrayEquals(PICTURE, stub.server().file(user.profilePic));
        Profile saved = Profile.load(app);
        assertEquals("Alice", saved.name);
        assertEquals(user.profilePic, saved.getRemoteProfileImage(0).toString());
        assertEquals(app.getString(R.string.profileSaved), toastText());
    }

    @Test
    public void restoreBringsBackTheAccountAndItsPictureWithoutTheForm() throws Exception {
        // The account exists on the server for this device before the editor opens, with a picture
        // uploaded as that session; the picURL in the answer is the URL expected back after
        // restore.
        String token = stub.server().login(stub.appDeviceId(), "Alice");
        String pic = (String) stub.server().callAs(token, "uploadChunk", "ent_image_chunk",
                Base64.encodeToString(PICTURE, Base64.DEFAULT), "ent_image_name", "me.jpg", "ent_image_flag", "1")
                .get("picURL");

        MyProfileEditActivity activity = Robolectric.buildActivity(MyProfileEditActivity.class).setup().get();

        // With an existing account the editor finishes on its own, without the form being filled,
        // and restores the session.
        assertTrue(StubServerRule.waitFor(activity::isFinishing));
        assertTrue(SessionManager.hasSessionToken(app));
        Profile restored = Profile.load(app);
        assertEquals("Alice", restored.name);
        assertEquals(pic, restored.getRemoteProfileImage(0).toString());
        // The restored picture must be stored in a local file whose bytes equal the uploaded ones.
        assertArrayEquals(PICTURE, Files.readAllBytes(new File(restored.getProfileImage(0).getPath()).toPath()));
    }

    @Test
    public void restoreOfAnAccountWithoutAPictureKeepsItsFieldsAndSendsThePushToken() {
        String devId = stub.appDeviceId();
        stub.server().login(devId, "Alice"); // born 1995-05-05, in Tokyo, no picture
        // persDesc is set directly on the server record so the test can check it survives the
        // restore.
        stub.server().userByDeviceId(devId).persDesc = "Hello";
        ((MessengerApplication) app).getRegistry().saveRegistrationId("push-1");

        MyProfileEditActivity activity = Robolectric.buildActivity(MyProfileEditActivity.class).setup().get();

        // After the restore the server still has the original dob, area and description, so no
        // blank form values were written back, and the locally stored registration id was sent as
        // pushToken.
        assertTrue(StubServerRule.waitFor(activity::isFinishing));
        assertTrue(SessionManager.hasSessionToken(app));
        StubServer.User user = stub.server().userByDeviceId(devId);
        assertEquals("1995-05-05", user.dob);
        assertEquals("Tokyo", user.area);
        assertEquals("Hello", user.persDesc);
        assertEquals("push-1", user.pushToken);
        // A second editor opened after the restore shows the restored values, and picture slot 0
        // stays null because the account had none.
        MyProfileEditActivity form = Robolectric.buildActivity(MyProfileEditActivity.class).setup().get();
        assertEquals("Alice", form.mNameEdit.getText().toString());
        assertEquals("Tokyo", form.mAreaEdit.getText().toString());
        assertEquals("Hello", form.mSelfDescriptionEdit.getText().toString());
        assertNull(form.profile.getProfileImage(0));
    }

    /** In the signed-in editor, picks another date of birth and saves; answers the point confirmation. */
    private static AlertDialog changeDateOfBirth(MyProfileEditActivity activity) {
        activity.mDobButton.performClick();
        // The date button opens a DatePickerDialog, which is then the latest alert dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months are zero-based, so (1991, 0, 2) is 2 January 1991, stored on the
        // server as "1991-01-02".
        picker.updateDate(1991, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // Saving first asks the server for a price, so the helper waits for the dialog that
        // contains afterPointText rather than taking whichever alert dialog is latest.
        assertTrue(StubServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.afterPointText) != null));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Saves a Profile with name, sex and area so the editor opens pre-filled as a signed-in user's
     * form; the tests call loginApp before it.
     */
    private MyProfileEditActivity signedInEditor() {
        Profile profile = Profile.load(app);
        profile.name = "Me";
        profile.sex = 1;
        profile.area = "Tokyo";
        profile.save(app);
        return Robolectric.buildActivity(MyProfileEditActivity.class).setup().get();
    }

    @Test
    public void editingTheDateOfBirthAsksForPointsThenSaves() {
        int me = stub.loginApp("Me");
        MyProfileEditActivity activity = signedInEditor();

        // /preEditProfile prices the changed date; nothing is saved before the user agrees.
        AlertDialog confirm = changeDateOfBirth(activity);
        // Until the confirmation is accepted, the server's dob is still the original 1995-05-05.
        assertEquals("1995-05-05", stub.server().user(me).dob);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(StubServerRule.waitFor(activity::isFinishing));
        assertEquals("1991-01-02", stub.server().user(me).dob);
        // The balance drops by exactly the dob entry of the server's price table.
        assertEquals(StubServer.START_POINTS - StubServer.PRICES.get("dob"), stub.server().user(me).points);
        assertNotNull(Profile.load(app).dateOfBirth);
    }

    @Test
    public void aDateOfBirthShortOfPointsOffersAddPointWhichOpensThePointDialog() {
        // With the balance set to 3 the change cannot be paid, so the dialog's positive button
        // reads Add point instead of confirming.
        stub.server().setPoints(stub.loginApp("Me"), 3);
        AlertDialog shortage = changeDateOfBirth(signedInEditor());
        assertEquals(app.getString(R.string.add_point), shortage.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        shortage.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is run so the dialog posted by the click is showing before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PointAddDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anUploadedPictureThatCanNoLongerBeReadStaysSelectedAndTheSaveFails() {
        stub.loginApp("Me");
        MyProfileEditActivity activity = signedInEditor();
        // gone.jpg is never written, so any read of it after the upload fails.
        Uri gone = Uri.fromFile(new File(app.getCacheDir(), "gone.jpg"));
        // selectedImages maps slot 0 to that Uri, as if the user had picked it.
        activity.selectedImages.put(0, gone);
        ImageSetResult uploaded = new ImageSetResult();
        PicUrlResponse pic = new PicUrlResponse();
        pic.picUrl = "http://127.0.0.1/me.jpg";
        uploaded.images.put(0, pic);

        // The result claims slot 0 was uploaded; because the local file cannot be read, the result
        // must turn into a failure, the profile keeps no image for slot 0 and the same Uri stays
        // selected.
        new ProfileImagesUploadTask(activity, app, new Pair[] {new Pair<>(0, gone)}).onSuccess(uploaded);
        assertFalse(uploaded.isSuccess());
        assertNull(activity.profile.getProfileImage(0));
        assertSame(gone, activity.selectedImages.get(0));
    }

    @Test
    public void theStoredProfileKeepsInterestsAndAnEmptyPictureSlot() {
        // Round trip through save and load: interests survive, and slot 1, set to null, loads back
        // as null.
        Profile profile = Profile.load(app);
        profile.interests = "films";
        profile.setRemoteProfileImage(0, Uri.parse("http://127.0.0.1/me.jpg"));
        profile.setRemoteProfileImage(1, null);
        profile.save(app);

        Profile loaded = Profile.load(app);
        assertEquals("films", loaded.interests);
        assertEquals("http://127.0.0.1/me.jpg", loaded.getRemoteProfileImage(0).toString());
        assertNull(loaded.getRemoteProfileImage(1));
    }

    @Test
    public void withoutTheServerTheEditorSaysSoAndCloses() {
        stub.appDeviceId();
        // Clearing the active network makes the device look offline; the editor must then show the
        // connection-failure toast and finish.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MyProfileEditActivity activity = Robolectric.buildActivity(MyProfileEditActivity.class).setup().get();

        assertTrue(StubServerRule.waitFor(activity::isFinishing));
        assertEquals(app.getString(R.string.failed_to_connect_to_server), toastText());
    }
}
