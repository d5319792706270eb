/*
 * Hosts the main screen: a toolbar, a sliding side menu and a content area whose fragment follows
 * the selected menu item. Helpers for the menu, invites, Play Services and the sleep clock are
 * built with the activity. The ad helpers are built in onCreate, which also wires the toolbar and
 * shows the inbox on a first start. onItemSelected either swaps the content fragment or runs an
 * action, then updates the toolbar actions; onDestroy releases the helpers and listeners.
 */
package messengerapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.sativusdot.msb.android.R;

import messengerapp.core.AppPrefs;
import messengerapp.core.SessionManager;
import messengerapp.fragment.BaseFragment;
import messengerapp.fragment.InBoxFragment;
import messengerapp.fragment.LetterHistoryFragment;
import messengerapp.fragment.MyProfileFragment;
import messengerapp.fragment.Refreshable;
import messengerapp.fragment.SettingsFragment;
import messengerapp.helper.AdLoader;
import messengerapp.helper.ExitAdManager;
import messengerapp.helper.InviteHelper;
import messengerapp.helper.LeftMenuItem;
import messengerapp.helper.MenuItemSelectListener;
import messengerapp.helper.PlayServicesChecker;
import messengerapp.helper.SleepClockDialogHelper;
import messengerapp.helper.SlidingMenuHelper;
import messengerapp.ui.SwipeLockListener;
import messengerapp.message.EmptyEntity;

public class MainActivity extends BaseActivity implements SwipeLockListener,
        Refreshable, MenuItemSelectListener {

    protected InviteHelper inviteHelper;
    protected SlidingMenuHelper slidingMenuHelper;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    protected PlayServicesChecker playServicesChecker;
    protected AdLoader adLoader;
    protected ExitAdManager exitAdHelper;
    protected SleepClockDialogHelper sleepClockHelper;

    /**
     * These helpers are created at construction, before onCreate, so they exist for every
     * lifecycle callback; the ad helpers are created later in onCreate.
     */
    public MainActivity() {
        slidingMenuHelper = new SlidingMenuHelper(this);
        inviteHelper = new InviteHelper(this);
        playServicesChecker = new PlayServicesChecker(this);
        sleepClockHelper = new SleepClockDialogHelper(this);
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Shows the edit-profile action only for the profile page and the right-menu action for every
     * other item. Both ids must be in menu_main, since findItem returns null for a missing id.
     */
    private void updateMenuItems(LeftMenuItem item) {
        Menu menu = mToolbar.getMenu();
        MenuItem menuRight = menu.findItem(R.id.menu_right_menu);
        MenuItem editProfile = menu.findItem(R.id.menu_edit_profile);
        if (item == LeftMenuItem.PROFILE) {
            menuRight.setVisible(false);
            editProfile.setVisible(true);
        } else {
            menuRight.setVisible(true);
            editProfile.setVisible(false);
        }
    }

    /**
     * adLoader must already exist; onCreate() creates it before calling this.
     */
    private void setupHelpers() {
        showTutorialIfNeeded();
        adLoader.loadInterstitialAd();
        adLoader.loadNativeAd();
    }


    /**
     * Opens the tutorial at most once: the stored flag is cleared right after starting it, so
     * later launches skip it. The return value tells whether it was shown.
     */
    private boolean showTutorialIfNeeded() {
        boolean show = false;
        Context context = getApplicationContext();
        if (AppPrefs.isOpenTutorialAtStartup(context)) {
            TutorialActivity.start(this);
            AppPrefs.setOpenTutorialAtStartup(context, false);
            show = true;
        }
        return show;
    }

    @Override
    public void onItemSelected(LeftMenuItem item) {
        // Items flagged as needing a profile send users without a session to profile setup
        if ((!SessionManager.hasSessionToken(this) && (item.visible))) {
            MyProfileEditActivity.start(this);
            return;
        }

        // These four items replace the content fragment and set the toolbar title; the other items
        // run an action and leave the current fragment in place.
        if (item == LeftMenuItem.PROFILE || item == LeftMenuItem.INBOX ||
                item == LeftMenuItem.SETTINGS || item == LeftMenuItem.LETTER_HISTORY) {
            BaseFragment newFragment = null;
            if (item == LeftMenuItem.PROFILE) {

                newFragment = MyProfileFragment.newMyProfile();
                mToolbar.setTitle(R.string.myprofile);
            } else if (item == LeftMenuItem.INBOX) {
                newFragment = InBoxFragment.newInstance();
                mToolbar.setTitle(R.string.app_name);
            } else if (item == LeftMenuItem.SETTINGS) {
                newFragment = SettingsFragment.newInstance();
                mToolbar.setTitle(R.string.settings);
            } else if (item == LeftMenuItem.LETTER_HISTORY) {
                newFragment = LetterHistoryFragment.newInstance();
                mToolbar.setTitle(R.string.letter_history);
            }

            // replace removes whatever fragment is in R.id.content, so only one page is shown at a
            // time.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, newFragment)
                    .commit();
        } else if (item == LeftMenuItem.ADD_POINT) {
            showSideMenu();
        } else if (item == LeftMenuItem.INVITE) {
            startActivity(inviteHelper.createIntent());
        } else if (item == LeftMenuItem.FRIENDS) {
            slidingMenuHelper.getSlidingMenu().showSecondaryMenu();
        } else if (item == LeftMenuItem.WRITE) {
            LetterEditActivity.open(this);
        } else if (item == LeftMenuItem.SLEEP_CLOCK) {
            sleepClockHelper.showSleepClockDialog();
        }
        // Runs for every item that passes the session check, including action items, so the
        // toolbar actions follow the last selection even when the fragment did not change.
        updateMenuItems(item);
    }

    @Override
    public void setSwipeEnabled(boolean enable) {
        slidingMenuHelper.getSlidingMenu().setSlidingEnabled(enable);
    }

    @Override
    public void refresh() {
        showSideMenu();
    }

    @com.squareup.otto.Subscribe
    public void onAddPointClick(EmptyEntity e) {
        showSideMenu();
    }

    @Override
    public void onBackPressed() {
        // When toggleMenu returns false, the back press goes to the exit ad manager and not to the
        // default handling.
        if (!slidingMenuHelper.toggleMenu()) {
            exitAdHelper.handleBackPress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection, and the menu inflated before any call to
        // updateMenuItems looks up its items.
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        mToolbar.setNavigationOnClickListener(new MainActionClickListener(this));
        mToolbar.inflateMenu(R.menu.menu_main);
        mToolbar.setOnMenuItemClickListener(new MainMenuListener(this));

        slidingMenuHelper.setupMenu();
        slidingMenuHelper.setMenuItemListener(this);

        String mopubKey = getString(R.string.mopub_exit_id);
        String beadKey = getString(R.string.bead_exit_id);
        exitAdHelper = new ExitAdManager(this, mopubKey, beadKey);
        exitAdHelper.loadAds();

        // adLoader has to exist before setupHelpers, which loads its ads.
        adLoader = new AdLoader(this);

        playServicesChecker.initialize();
        setupHelpers();
        // On recreation the fragment manager restores the previous fragment, so the inbox is
        // selected only on a first start.
        if (savedInstanceState == null) {
            onItemSelected(LeftMenuItem.INBOX);
        }
    }

    @Override
    protected void onDestroy() {
        playServicesChecker = null;
        inviteHelper = null;
        sleepClockHelper = null;

        // Each helper is released before its field is nulled, and the menu item listener is
        // cleared before the sliding menu is released.
        exitAdHelper.release();
        exitAdHelper = null;

        slidingMenuHelper.setMenuItemListener(null);
        slidingMenuHelper.release();
        slidingMenuHelper = null;

        adLoader.release();
        adLoader = null;

        // Listeners are removed before ButterKnife.reset sets mToolbar to null, after which these
        // calls would fail.
        mToolbar.setOnMenuItemClickListener(null);
        mToolbar.setNavigationOnClickListener(null);

        ButterKnife.reset(this);

        super.onDestroy();
    }
}
