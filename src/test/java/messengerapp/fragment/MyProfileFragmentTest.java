/*
 * Checks MyProfileFragment in two uses. For the user's own profile, opened from MainActivity's
 * left menu, it fills from the locally saved Profile and fetches points from the server. For
 * another user, inside ProfileViewActivity, it shows what the server answers. Further checks cover
 * the side menu on a cancelled touch on the pictures, the point reload on an EmptyMarker bus
 * event, and the error state with an unknown title for a user the server doesn't know.
 */
package messengerapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import info.sativusdot.msb.android.R;
import messengerapp.activity.MainActivity;
import messengerapp.activity.ProfileViewActivity;
import messengerapp.core.BusProvider;
import messengerapp.helper.SlidingMenuHelper;
import messengerapp.message.EmptyMarker;
import messengerapp.message.Profile;
import messengerapp.testing.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class MyProfileFragmentTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void myProfileShowsTheLocalProfileAndReloadsPointsAfterPayment() {
        int me = stub.loginApp("Me");
        Profile profile = new Profile();
        profile.name = "Me";
        profile.sex = 1;
        // Born thirty years and one day ago, so the birthday has just passed and the age shown is
        // exactly 30 on any run date.
        Calendar dob = Calendar.getInstance();
        dob.add(Calendar.YEAR, -30);
        dob.add(Calendar.DAY_OF_MONTH, -1);
        profile.dateOfBirth = dob.getTime();
        profile.area = "Kyoto";
        profile.selfDescription = "Hi there";
        // One image slot is filled, which the pager later shows as one page.
        profile.setProfileImage(0, Uri.fromFile(app.getFileStreamPath("me.jpg")));
        profile.save(app);

        // the main screen's left menu, PROFILE item
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) host.findViewById(R.id.list_left_menu)).performItemClick(null, 0, 0);
        // Runs the fragment transaction posted by the menu item click.
        shadowOf(Looper.getMainLooper()).idle();
        MyProfileFragment f = (MyProfileFragment) host.getSupportFragmentManager().findFragmentById(R.id.content);

        // Points come from the server, where the fresh login holds 100, formatted as "<n> pt".
        assertTrue(StubServerRule.waitFor(() -> "100 pt".equals(f.mPointsText.getText().toString())));
        assertTrue(StubServerRule.waitFor(() -> f.mContent.getVisibility() == View.VISIBLE));
        assertEquals("Me", f.mNameText.getText().toString());
        assertEquals("30", f.mAgeText.getText().toString());
        assertEquals(app.getString(R.string.maletextview), f.mSexText.getText().toString());
        assertEquals("Kyoto", f.mAreaText.getText().toString());
        assertEquals("Hi there", f.mSelfDescriptionText.getText().toString());
        assertEquals(1, f.mProfileImageViewPager.getAdapter().getCount());
        // The point container shows only on the user's own profile; for Bob below it is GONE.
        assertEquals(View.VISIBLE, f.mPointContainer.getVisibility());

        // A touch on the pictures that the system cancels frees the side menu again.
        Object menu = ((SlidingMenuHelper) ReflectionHelpers.getField(host, "slidingMenuHelper")).getSlidingMenu();
        long t = SystemClock.uptimeMillis();
        f.mProfileImageViewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The down event on the pictures turns off the menu's sliding so the pager gets the
        // gesture.
        assertFalse(ReflectionHelpers.<Boolean>getField(menu, "slidingEnabled"));
        f.mProfileImageViewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertTrue(ReflectionHelpers.<Boolean>getField(menu, "slidingEnabled"));

        // A payment posts EmptyMarker: the points are fetched again.
        stub.server().setPoints(me, 150);
        BusProvider.getBus().post(new EmptyMarker());
        // The EmptyMarker makes the fragment fetch the points again, and the server now answers
        // 150.
        assertTrue(StubServerRule.waitFor(() -> "150 pt".equals(f.mPointsText.getText().toString())));
        // The fragment is removed synchronously at the end, taking it through its teardown
        // callbacks.
        host.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
    }

    @Test
    public void anotherUsersProfileShowsWhatTheServerAnswersUnderTheirName() {
        stub.loginApp("Me");
        StubServerRule.Peer bob = stub.peer("Bob");
        // Bob sets his own profile through the API, so only the server knows these values.
        bob.call("editProfile", "ent_first_name", "Bob", "ent_pers_desc", "Likes tea", "ent_area", "Nara",
                "ent_sex", "1", "ent_dob", "1995-05-05");

        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The Intent built by ProfileViewActivity.start is captured and used to build the
        // activity, so the extras it sets are what the screen reads.
        ProfileViewActivity.start(from, String.valueOf(bob.id));
        Intent started = shadowOf(from).getNextStartedActivity();
        ProfileViewActivity activity = Robolectric.buildActivity(ProfileViewActivity.class, started).setup().get();
        MyProfileFragment f = (MyProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);

        // The action bar title switches to the user's name once the server's answer has been
        // applied.
        assertTrue(StubServerRule.waitFor(() -> "Bob".equals(String.valueOf(activity.getSupportActionBar().getTitle()))));
        assertEquals("Bob", f.mNameText.getText().toString());
        assertEquals("Nara", f.mAreaText.getText().toString());
        assertEquals("Likes tea", f.mSelfDescriptionText.getText().toString());
        assertEquals(View.GONE, f.mPointContainer.getVisibility());
    }

    @Test
    public void anUnknownUserShowsTheErrorAndTheUnknownTitle() {
        stub.loginApp("Me");
        // No user with id 999 exists on the server.
        ProfileViewActivity activity = Robolectric.buildActivity(ProfileViewActivity.class,
                new Intent(app, ProfileViewActivity.class).putExtra("userId", "999")).setup().get();
        MyProfileFragment f = (MyProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);

        assertTrue(StubServerRule.waitFor(() -> f.mErrorText.getVisibility() == View.VISIBLE));
        assertEquals(app.getString(R.string.unknown), String.valueOf(activity.getSupportActionBar().getTitle()));
        assertEquals(View.GONE, f.mContent.getVisibility());
    }
}
