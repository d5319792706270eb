/*
 * Shows a user profile by switching among a progress bar, the content and an error text; the
 * signed-in user's own profile also shows a point balance. One ProgressTaskHelper loads the
 * profile and reports to this fragment as its PrepareCallback. A second helper loads points and
 * reports through MyProfilePointsCallback. The "me" profile reloads on every onResume, while other
 * profiles load once in onCreate. While resumed, the fragment is registered on the Otto bus so
 * point events reload the balance.
 */
package messengerapp.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.squareup.otto.Subscribe;

import info.sativusdot.msb.android.R;

import java.text.NumberFormat;

import messengerapp.activity.WebViewActivity;
import messengerapp.api.BaseResponse;
import messengerapp.api.CurrentPointResponse;
import messengerapp.api.ProfileResponse;
import messengerapp.message.EmptyMarker;
import messengerapp.helper.PrepareCallback;
import messengerapp.helper.ProgressTaskHelper;
import messengerapp.badge.CurrentPointTask;
import messengerapp.badge.UserProfileTask;
import messengerapp.ui.ImagePagerAdapter;
import messengerapp.ui.SwipeLockListener;
import messengerapp.core.BusProvider;

public class MyProfileFragment extends BaseFragment implements PrepareCallback {
    /**
     * Argument key for the profile id. The value "me" selects the own profile, which shows points
     * and reloads on each resume.
     */
    private static final String USER_ID_ARGUMENT = "userId";

    private ImagePagerAdapter imageAdapter;
    /**
     * Kept apart from the views so updateVisibility can reapply it when onCreateView inflates a
     * new layout.
     */
    private ProfileState viewState;
    /**
     * Host callbacks are set in onAttach, each only if the activity implements that interface, and
     * each use is guarded against null.
     */
    private ProfileLoadListener profileListener;
    private SwipeLockListener touchListener;
    private Refreshable pointListener;
    private ProgressTaskHelper<ProfileResponse> profileLoader;
    private ProgressTaskHelper<CurrentPointResponse> pointsLoader;
    /**
     * A negative value shows the unknown string; the default of 0 shows "0 pt".
     */
    @SuppressWarnings("WeakerAccess")
    int points;

    @InjectView(R.id.content)
    ScrollView mContent;
    @InjectView(R.id.progressBar)
    ProgressBar mProgressBar;
    @InjectView(R.id.errorText)
    TextView mErrorText;
    @InjectView(R.id.nameText)
    TextView mNameText;
    @InjectView(R.id.ageText)
    TextView mAgeText;
    @InjectView(R.id.sexText)
    TextView mSexText;
    @InjectView(R.id.areaText)
    TextView mAreaText;
    @InjectView(R.id.selfDescriptionText)
    TextView mSelfDescriptionText;
    @InjectView(R.id.profileImageViewPager)
    ViewPager mProfileImageViewPager;
    @InjectView(R.id.pointContainer)
    ViewGroup mPointContainer;
    @InjectView(R.id.pointsText)
    TextView mPointsText;
    @InjectView(R.id.spacer1)
    View mSpacer;

    public MyProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Storing the id in the arguments bundle keeps it when the system recreates the fragment.
     */
    public static MyProfileFragment newInstance(String userId) {
        final MyProfileFragment fragment = new MyProfileFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(USER_ID_ARGUMENT, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The only place viewState is assigned, so the panels always follow it.
     */
    private void setViewState(ProfileState state) {
        viewState = state;
        updateVisibility();
    }

    public static MyProfileFragment newMyProfile() {
        return newInstance("me");
    }

    /**
     * Starts both requests together; they finish independently, so the profile may appear before
     * or after the balance.
     */
    private void loadData() {
        final Bundle arguments = getArguments();
        final String userId = arguments.getString(USER_ID_ARGUMENT);
        profileLoader.execute(new UserProfileTask(getActivity(), userId));
        pointsLoader.execute(new CurrentPointTask(getActivity()));
    }

    /**
     * Does nothing while no view is bound; onCreateView calls it again so an earlier value
     * appears. For example, 12345 gives "12,345 pt" in an English locale, because NumberFormat
     * groups digits by the default locale.
     */
    final void updatePointsText() {
        if (mPointsText != null) {
            if (points < 0) {
                mPointsText.setText(R.string.unknown);
            } else {
                final String pointText = NumberFormat.getNumberInstance().format(points)
                        + " pt";
                mPointsText.setText(pointText);
            }
        }
    }

    /**
     * Shows exactly one panel for PROGRESS, CONTENT or ERROR and hides the others with GONE. While
     * viewState is still null, all three are hidden.
     */
    private void updateVisibility() {
        final ProfileState state = viewState;
        if (mProgressBar != null) {
            mProgressBar.setVisibility(state == ProfileState.PROGRESS ? View.VISIBLE : View.GONE);
        }
        if (mContent != null) {
            mContent.setVisibility(state == ProfileState.CONTENT ? View.VISIBLE : View.GONE);
        }
        if (mErrorText != null) {
            mErrorText.setVisibility(state == ProfileState.ERROR ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The cast relies on this fragment being the listener only of the profile helper; the points
     * helper has its own callback.
     */
    @Override
    public void onFailure(BaseResponse response) {
        showError((ProfileResponse) response);
    }

    public void showProfile(ProfileResponse profile) {
        mNameText.setText(profile.firstName);
        mAgeText.setText(String.valueOf(profile.age));
        // Sex 1 shows the male label and any other value the female one.
        mSexText.setText(profile.sex == 1 ? R.string.maletextview : R.string.femaletextview);
        mAreaText.setText(profile.area);
        mSelfDescriptionText.setText(profile.persDesc);

        // The adapter's list is reset, then given the single profilePic URL, and it is notified
        // once after both steps.
        imageAdapter.clearUrls();
        imageAdapter.addUrl(profile.profilePic);
        imageAdapter.notifyUrlsChanged();

        setViewState(ProfileState.CONTENT);

        if (profileListener != null) {
            profileListener.onProfileLoaded(profile);
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        showProfile((ProfileResponse) response);
    }

    /**
     * The host receives the failed response through the same onProfileLoaded call used for
     * success, so it must tell the two apart itself.
     */
    public void showError(ProfileResponse response) {
        setViewState(ProfileState.ERROR);

        if (profileListener != null) {
            profileListener.onProfileLoaded(response);
        }
    }

    /**
     * Returns no dialog; progress is shown inline by switching to the PROGRESS panel.
     */
    @Override
    public ProgressDialog createProgressDialog() {
        setViewState(ProfileState.PROGRESS);
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SwipeLockListener) {
            touchListener = (SwipeLockListener) activity;
        }
        if (activity instanceof ProfileLoadListener) {
            profileListener = (ProfileLoadListener) activity;
        }
        if (activity instanceof Refreshable) {
            pointListener = (Refreshable) activity;
        }
    }

    /**
     * Requires arguments from newInstance, since getString is called on them directly. Both
     * helpers are built before any load because loadData uses them. A "me" profile waits for
     * onResume instead, so it refreshes each time the screen returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        final String userId = arguments.getString(USER_ID_ARGUMENT);
        imageAdapter = new ImagePagerAdapter(getActivity(),
                R.dimen.profile_image_pager_view_width,
                R.dimen.profile_image_pager_view_height);
        profileLoader = new ProgressTaskHelper<>(getActivity());
        profileLoader.setListener(this);
        pointsLoader = new ProgressTaskHelper<>(getActivity());
        pointsLoader.setListener(new MyProfilePointsCallback(this));

        if (!"me".equals(userId)) {
            loadData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        // Injection must come first; the adapter made in onCreate is reused by every new view.
        ButterKnife.inject(this, view);

        mProfileImageViewPager.setAdapter(imageAdapter);
        // Reapplies state and points that changed while no view existed, such as a load that
        // finished after the view was destroyed.
        updateVisibility();
        updatePointsText();

        final Bundle arguments = getArguments();
        final String userId = arguments.getString(USER_ID_ARGUMENT);
        // The points row and its spacer appear only on the own profile.
        if ("me".equals(userId)) {
            mPointContainer.setVisibility(View.VISIBLE);
            mSpacer.setVisibility(View.VISIBLE);
        } else {
            mPointContainer.setVisibility(View.GONE);
            mSpacer.setVisibility(View.GONE);
        }

        return view;
    }

    @SuppressWarnings("RefusedBequest")
    @Override
    public void onDestroy() {
        // The helpers are released and nulled before super.onDestroy releases BaseFragment's
        // tracker.
        pointsLoader.release();
        pointsLoader = null;
        profileLoader.release();
        profileLoader = null;
        imageAdapter = null;

        super.onDestroy();
    }

    @SuppressWarnings("RefusedBequest")
    @Override
    public void onDestroyView() {
        // The adapter outlives the view, so it is detached before reset nulls the fields.
        mProfileImageViewPager.setAdapter(null);

        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pairs with the register call in onResume, so bus events arrive only while the fragment
        // is resumed.
        BusProvider.getBus().unregister(this);
        super.onPause();
    }

    @OnClick(R.id.addPointsButton)
    @SuppressWarnings("UnusedDeclaration")
    void onPointAddClick() {
        // Nothing happens if the host does not implement Refreshable.
        if (pointListener != null) {
            pointListener.refresh();
        }
    }

    @Subscribe
    @SuppressWarnings("UnusedDeclaration")
    public void onPointUpdate(EmptyMarker marker) {
        // Any EmptyMarker posted while the fragment is resumed requests a fresh balance.
        pointsLoader.execute(new CurrentPointTask(getActivity()));
    }

    @OnClick(R.id.pointUsageMenuButton)
    @SuppressWarnings("UnusedDeclaration")
    void onPointUsageMenuClick() {
        WebViewActivity.start(getActivity(), getString(R.string.point_usage_menu_url));
    }

    @Override
    public void onResume() {
        super.onResume();
        final Bundle arguments = getArguments();
        final String userId = arguments.getString(USER_ID_ARGUMENT);
        if ("me".equals(userId)) {
            loadData();
        }
        BusProvider.getBus().register(this);
    }

    /**
     * Turns the host's swipe off while a finger is down on the image pager and back on when it
     * lifts or the gesture is cancelled. Returns false so the pager still handles the touch.
     */
    @SuppressWarnings("UnusedDeclaration")
    @OnTouch(R.id.profileImageViewPager)
    boolean onTouch(View v, MotionEvent e) {
        boolean result = false;
        final int action = e.getActionMasked();
        if (touchListener != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                touchListener.setSwipeEnabled(false);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchListener.setSwipeEnabled(true);
            }
        }
        return result;
    }

}
