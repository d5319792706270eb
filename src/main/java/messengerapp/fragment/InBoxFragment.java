/*
 * Shows incoming random messages as a stack of swipeable cards, where like sends a card right and
 * nope sends it left. fillStack turns the head of messages into at most four card views, and
 * layoutStack scales them into a fanned pile. Every swipe goes through onCardSwiped, which needs a
 * session token, may ask for confirmation first, and animates the card away. onSwipeCompleted then
 * drops the message and its card, refills the pile, and calls loadPage when three or fewer
 * messages remain. When no messages are left, a waiting panel with a zoom animation and an invite
 * button replaces the pile.
 */
package messengerapp.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import info.sativusdot.msb.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import messengerapp.activity.LetterReplyActivity;
import messengerapp.activity.MainActivity;
import messengerapp.activity.MyProfileEditActivity;
import messengerapp.api.RandomMessage;
import messengerapp.core.AppPrefs;
import messengerapp.core.AppUtils;
import messengerapp.core.BitmapScaler;
import messengerapp.core.NetworkChecker;
import messengerapp.core.ScaleMode;
import messengerapp.core.SessionManager;
import messengerapp.data.ChatDatabase;
import messengerapp.helper.InviteHelper;
import messengerapp.message.UserInfo;
import messengerapp.ui.SwipeTouchListener;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InBoxFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InBoxFragment extends BaseFragment implements View.OnDragListener, Callback {

    private static String layoutName = "Layout1";
    private int pageIndex = 0;
    @InjectView(R.id.swipeviewlayout)
    LinearLayout swipeviewlayout;
    @InjectView(R.id.match_users_container)
    RelativeLayout mMatchUsersContainer;
    @InjectView(R.id.noMatchFound)
    RelativeLayout noMatchFound;
    /**
     * Once true, loadPage starts no more requests.
     */
    boolean exhausted;
    @InjectView(R.id.userProfilImage)
    ImageView userProfilImage;
    @InjectView(R.id.circleimageview)
    ImageView amimagetedview;
    @InjectView(R.id.messagetextview)
    TextView messagetextview;
    @InjectView(R.id.matchedUserInfoButton)
    Button matchedUserInfoButton;
    @InjectView(R.id.likeButton)
    Button likeButton;
    @InjectView(R.id.dislikeButton)
    Button dislikeButton;
    @InjectView(R.id.invitebuttonlayout)
    RelativeLayout invitebuttonlayout;
    @InjectView(R.id.findingpeopletextlayout)
    RelativeLayout findingpeopletextlayout;
    @InjectView(R.id.inviteButton)
    Button inviteButton;
    /**
     * Ordered like the pile: messages.get(0) is the top card, which is the last child of
     * mMatchUsersContainer. The first childCount entries are the ones that already have card
     * views.
     */
    List<RandomMessage> messages = new ArrayList<>();
    Animation zoomAnimation;
    private InviteHelper inviteHelper;
    /**
     * True while a page request is outstanding; loadPage refuses to start another until it is
     * cleared.
     */
    boolean loading;
    boolean firstLoadComplete;
    private MainActivity mainActivity;
    private boolean firstLoad = true;
    /**
     * Card timestamps as month/day hour:minute, with a fixed English locale so the text does not
     * depend on the device locale.
     */
    private DateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.ENGLISH);
    /**
     * Both stay -1 until the container's measured size is stored; createCardView derives every
     * card's size from them.
     */
    int containerWidth = -1;
    int containerHeight = -1;
    /**
     * Set when a page arrives before the container is measured; LayoutSizeListener then lays out
     * the cards once.
     */
    boolean layoutPending;
    /**
     * Held in a field so onDestroyView removes the same instance that onCreateView registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutSizeListener(this);
    /**
     * Number of messages asked for per request. offset is sent with it to pick the next page.
     */
    private int pageSize = 10;
    /**
     * Position of the next page, sent to LoadPageTask together with pageSize; starts at 0.
     */
    int offset;

    public InBoxFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates one card for a message, sized to fit the measured container and given its own swipe
     * handling.
     */
    private View createCardView(RandomMessage message) {
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        View view = inflater.inflate(R.layout.element_match_user_profile, mMatchUsersContainer, false);
        Resources resources = this.getResources();
        int viewWidth = (int) resources.getDimension(R.dimen.swipe_profile_card_width);
        int viewHeight = (int) resources.getDimension(R.dimen.swipe_profile_card_height);
        int viewMargin = (int) resources.getDimension(R.dimen.swipe_profile_card_margin_top);

        // The base card plus a margin on both sides is scaled by the smaller of the width and
        // height ratios, so it fits both ways; the margins themselves stay unscaled. Example:
        // container 600 x 800, card 300 x 500 and margin 20 give ratios 600/340 = 1.76 and 800/540
        // = 1.48, so the card becomes 444 x 740.
        float hScale = (float) containerWidth / (viewMargin * 2 + viewWidth);
        float vScale = (float) containerHeight / (viewMargin * 2 + viewHeight);
        float scale = Math.min(hScale, vScale);
        // The compound assignment narrows back to int, so the scaled size is truncated, not
        // rounded.
        viewWidth *= scale;
        viewHeight *= scale;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        params.setMargins(viewMargin, viewMargin, viewMargin, viewMargin);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(params);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_profile);
        String imageUrl = message.picUrl;
        // The fragment is the Picasso callback for the sender picture. An empty URL shows the
        // error drawable without any request.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(getActivity())
                    .load(imageUrl)
                    .error(R.drawable.error)
                    .noFade()
                    .into(imageView, this);
        } else {
            imageView.setImageResource(R.drawable.error);
        }

        TextView messageTextView = (TextView) view.findViewById(R.id.message);
        messageTextView.setText(message.message != null ? message.message : "");

        ImageView messageImageView = (ImageView) view.findViewById(R.id.messageImage);
        // The attached-image view is collapsed when there is no image URL, so it takes no space on
        // the card.
        if (TextUtils.isEmpty(message.imageUrl)) {
            messageImageView.setVisibility(View.GONE);
        } else {
            messageImageView.setVisibility(View.VISIBLE);
            Picasso.with(getActivity())
                    .load(message.imageUrl)
                    .error(R.drawable.error)
                    .noFade()
                    .into(messageImageView);
        }

        TextView writerNameTextView = (TextView) view.findViewById(R.id.writerName);
        writerNameTextView.setText(getString(R.string.message_from_format, message.name));

        TextView dateTimeTextView = (TextView) view.findViewById(R.id.dateTime);
        dateTimeTextView.setText(dateFormat.format(message.date));

        TextView translateTextView = (TextView) view.findViewById(R.id.translate);
        translateTextView.setOnClickListener(new TranslateClickListener(this, message, messageTextView, translateTextView));

        ItemEventListener eventListener = new ItemEventListener(this);
        // Each card gets its own SwipeTouchListener, bound to this view and message, which reports
        // through an ItemEventListener on this fragment.
        SwipeTouchListener touchListener = new SwipeTouchListener(this.mainActivity, view, message, eventListener);
        view.setOnTouchListener(touchListener);
        return view;
    }

    private void onCardsAdded(List<View> views) {
    }

    private void replyIfLiked(RandomMessage message, boolean like) {
        if (like) {
            LetterReplyActivity.launch(getActivity(), message);
        }
    }

    /**
     * Finishes a like or nope for one card. The message leaves the list before its view leaves the
     * container, so fillStack sees both shrink together and adds the next unseen message at the
     * bottom. Example: with 4 cards and 6 messages, a swipe leaves 3 cards and 5 messages.
     * fillStack then skips indexes 0 to 2 and adds index 3.
     */
    final void onSwipeCompleted(final RandomMessage message, final boolean like, View cardView) {
        this.replyIfLiked(message, like);

        // Update data.
        this.messages.remove(message);
        // Update UI.
        mMatchUsersContainer.removeView(cardView);
        fillStack(true);

        if (this.messages.isEmpty()) {
            showNoMatch();
        }
        // Fetches ahead before the pile runs dry. Example: 4 left does nothing, 3 left calls
        // loadPage, which itself returns while a request is running or after exhausted.
        if (this.messages.size() <= 3) {
            this.loadPage();
        }

        // Re-enables the buttons that onCardSwiped disabled.
        likeButton.setEnabled(true);
        dislikeButton.setEnabled(true);
    }

    /**
     * Called by swipeTopCard and, through swipeCard, by the package's listener classes. Without a
     * session token, the card fades back into place and the profile editor opens, and the buttons
     * stay enabled. Otherwise both buttons are disabled until onSwipeCompleted, so they can't
     * start another swipe meanwhile.
     */
    private void onCardSwiped(RandomMessage message,
                              boolean like, View cardView,
                              float xVelocity, float yVelocity) {
        Context context = getActivity().getApplicationContext();
        if (!SessionManager.hasSessionToken(context)) {
            animateFadeIn(cardView);
            MyProfileEditActivity.start(getActivity());
            return;
        }

        likeButton.setEnabled(false);
        dislikeButton.setEnabled(false);

        // すでに一度「いいね」の一度もクリックしたことない場合
        boolean showDialog = like ? !AppPrefs.hasLiked(context) : !AppPrefs.hasNoped(context);

        HideAnimationListener hideAnimListener = new HideAnimationListener(this, message, like, cardView);
        ActionDialogListener dialogListener = new ActionDialogListener(this,
                like,
                context,
                cardView,
                xVelocity,
                yVelocity,
                hideAnimListener);
        // Receives only the card; it runs when the dialog is dismissed by back or an outside touch
        // rather than a button.
        DialogCancelListener cancelListener = new DialogCancelListener(this, cardView);
        // The confirm dialog appears only until the user has liked, or noped, once. The dialog
        // listener gets the same card, velocity and hide listener that the direct path uses.
        if (showDialog) {
            showConfirmDialog(like, message.name, dialogListener, cancelListener);
        } else {
            animateSwipeOut(like, cardView, xVelocity, yVelocity, hideAnimListener);
        }
    }

    // Accessors used by the listener classes of this fragment.
    static void fadeInCard(InBoxFragment fragment, View view) {
        fragment.animateFadeIn(view);
    }

    static void swipeCard(InBoxFragment fragment, RandomMessage message, boolean like, View cardView,
                            float xVelocity, float yVelocity) {
        fragment.onCardSwiped(message, like, cardView, xVelocity, yVelocity);
    }

    static void swipeCardOut(InBoxFragment fragment, boolean like, View cardView, float xVelocity, float yVelocity,
                            Animator.AnimatorListener listener) {
        fragment.animateSwipeOut(like, cardView, xVelocity, yVelocity, listener);
    }

    /**
     * Acts only when there is both a message and a card. The top card is the last child, which
     * matches messages.get(0).
     */
    private void swipeTopCard(boolean like) {
        RandomMessage topMessage = this.topMessage();
        if (topMessage != null) {
            int childCount = this.mMatchUsersContainer.getChildCount();
            if (childCount != 0) {
                // A velocity of (1000, 0) gives animateSwipeOut a targetY of 0, so the card moves
                // straight sideways.
                this.onCardSwiped(topMessage, like, mMatchUsersContainer.getChildAt(childCount - 1), 1000.0F, 0.0F);
            }
        }
    }

    /**
     * Moves the card one card-width right for like and left for nope. Vertical travel is yVelocity
     * scaled by duration/1000. Example: duration 200 ms and yVelocity 150 give a targetY of 30.
     */
    private void animateSwipeOut(boolean like, View cardView, float xVelocity, float yVelocity, Animator.AnimatorListener listener) {
        int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        int width = cardView.getWidth();
        int targetX = like ? width : -width;
        int targetY = (int) (duration * yVelocity / 1000);
        ViewPropertyAnimator.animate(cardView)
                .translationX(targetX)
                .translationY(targetY)
                .rotation(0.0F)
                .alpha(0.0F)
                .setDuration(duration)
                .setListener(listener);
    }

    /**
     * Both buttons report to posListener, so it must tell OK from cancel by the which argument it
     * receives. Back or an outside touch goes to cancelListener instead.
     */
    private void showProfileViewConfirm(DialogInterface.OnClickListener posListener,
                                        DialogInterface.OnCancelListener cancelListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.confirm_profile_view_title)
                .setMessage(R.string.confirm_profile_view_message)
                .setPositiveButton(R.string.ok, posListener)
                .setNegativeButton(R.string.cancel, posListener)
                .setOnCancelListener(cancelListener)
                .setCancelable(true)
                .show();
    }

    /**
     * Picks the title, message and positive label for like or nope. As in showProfileViewConfirm,
     * both buttons share one click listener.
     */
    private void showConfirmDialog(boolean like,
                                   String name,
                                   DialogInterface.OnClickListener positiveClickListener,
                                   DialogInterface.OnCancelListener cancelListener) {

        int title = like ? R.string.confirm_like_title : R.string.confirm_nope_title;
        int message = like ? R.string.confirm_like_message : R.string.confirm_nope_message;
        int button = like ? R.string.ok : R.string.confirm_nope_button;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, positiveClickListener)
                .setNegativeButton(R.string.cancel, positiveClickListener)
                .setOnCancelListener(cancelListener)
                .setCancelable(true)
                .show();
    }

    /**
     * Returns a card to its resting place at full opacity and no rotation; used when a swipe is
     * refused. LikeAnimationListener is told when the animation ends.
     */
    private void animateFadeIn(View cardView) {
        int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        LikeAnimationListener listener = new LikeAnimationListener(this);
        ViewPropertyAnimator.animate(cardView)
                .translationX(0.0F)
                .translationY(0.0F)
                .alpha(1.0F)
                .rotation(0.0F)
                .setDuration(duration)
                .setListener(listener);
    }

    /**
     * Fans the pile. The top card sits at full size. The next is shrunk by one gap on each side
     * and moved down two gaps. Every deeper card is shrunk by two gaps per side and moved down
     * four gaps, all at the same spot. Example: gap 8 and width 400 give scale 0.96 and offset 16
     * for the second card, and 0.92 and 32 for the rest. Returns early once the view has been
     * reset or holds no cards.
     */
    final void layoutStack(boolean animate) {
        if (mMatchUsersContainer == null) {
            return;
        }

        if (mMatchUsersContainer.getChildCount() == 0) {
            return;
        }

        int gap = (int) this.getResources().getDimension(R.dimen.swipe_profile_card_gap);
        int numOfCards = mMatchUsersContainer.getChildCount();
        // createCardView gives every card the same width, so the top card's layout width stands
        // for all of them.
        int cardWidth = mMatchUsersContainer.getChildAt(numOfCards - 1).getLayoutParams().width;

        for (int i = numOfCards - 1; i >= 0; i--) {
            View view = mMatchUsersContainer.getChildAt(i);
            float scale;
            float tx;
            boolean immediate;

            if (i == numOfCards - 1) {
                // Top card
                scale = 1;
                tx = 0;
                immediate = false;
            } else if (i == numOfCards - 2) {
                // 2nd from top card
                int m = gap;
                scale = (float) (cardWidth - m * 2) / cardWidth;
                tx = m * 2;
                immediate = false;
            } else {
                // Other cards
                int m = gap * 2;
                scale = (float) (cardWidth - m * 2) / cardWidth;
                tx = m * 2;
                immediate = true;
            }

            // Only the top two cards animate; deeper cards are set at once because they sit hidden
            // under the second. tx is applied to translationY.
            if (animate && !immediate) {
                int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
                ViewPropertyAnimator
                        .animate(view)
                        .scaleX(scale)
                        .scaleY(scale)
                        .translationY(tx)
                        .setDuration(duration)
                        .setListener(null);
            } else {
                ViewHelper.setScaleX(view, scale);
                ViewHelper.setScaleY(view, scale);
                ViewHelper.setTranslationY(view, tx);
            }
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment InBoxFragment.
     */
    public static InBoxFragment newInstance() {
        InBoxFragment fragment = new InBoxFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds card views until the container holds four, skipping the first childCount messages
     * because those already have cards. New cards go in at child index 0, beneath the rest, so
     * list order and stacking order stay matched. Example: an empty container and 6 messages get
     * messages 0 to 3, with message 0 ending as the last child, the top. Each card is tagged with
     * its messageId. A null or empty list leaves existing cards untouched.
     */
    final void fillStack(boolean animate) {
        if (messages == null || messages.isEmpty()) {
            // nop
        } else {
            List<View> addedViews = new ArrayList<>();
            for (int i = 0; i < messages.size(); i++) {
                RandomMessage message = messages.get(i);
                int childCount = mMatchUsersContainer.getChildCount();
                if (childCount >= 4) {
                    break;
                }
                if (i < childCount) {
                    continue;
                }
                View cardView = createCardView(message);
                mMatchUsersContainer.addView(cardView, 0);
                addedViews.add(cardView);
                cardView.setTag(message.messageId);
            }
            layoutStack(animate);
            onCardsAdded(addedViews);
        }
    }

    final void refreshMatchUsers(boolean animate) {
        fillStack(animate);
    }

    /**
     * Needs a bound view, since both button fields are null after reset.
     */
    final void setInteractionEnabled(boolean enabled) {
        likeButton.setEnabled(enabled);
        dislikeButton.setEnabled(enabled);
    }

    /**
     * Only one request at a time, and none after exhausted is set. The task gets offset and
     * pageSize to choose the page.
     */
    private void loadPage() {
        if (this.loading || this.exhausted) {
            return;
        }
        // Set before the task starts, so a second call while it is outstanding returns at once.
        loading = true;
        LoadPageTask loader = new LoadPageTask(this, this.getActivity(), null, null,
                this.offset, this.pageSize);
        loader.execute(new Void[0]);
    }

    /**
     * Replaces the pile with the waiting panel and restarts the zoom animation on the circle
     * image.
     */
    private void showNoMatch() {
        swipeviewlayout.setVisibility(View.GONE);
        noMatchFound.setVisibility(View.VISIBLE);
        amimagetedview.setVisibility(View.VISIBLE);
        amimagetedview.startAnimation(zoomAnimation);
        this.messagetextview.setText(R.string.no_one_new_around_you);
        invitebuttonlayout.setVisibility(View.VISIBLE);
    }

    final RandomMessage topMessage() {
        return messages.isEmpty() ? null : messages.get(0);
    }

    /**
     * Undoes showNoMatch. It stops and rewinds the zoom animation and clears it from the view
     * before hiding it, and marks the first load as over.
     */
    final void showMatches() {
        zoomAnimation.cancel();
        zoomAnimation.reset();
        amimagetedview.clearAnimation();
        firstLoad = false;
        swipeviewlayout.setVisibility(View.VISIBLE);
        noMatchFound.setVisibility(View.GONE);
        amimagetedview.setVisibility(View.GONE);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess() {

    }

    /**
     * The host must be MainActivity; otherwise attaching fails with a RuntimeException.
     * mainActivity is later given to every card's SwipeTouchListener, and inviteHelper serves the
     * invite button.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
            inviteHelper = new InviteHelper(activity);
        } else {
            throw new RuntimeException("activity is not MainActivity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_in_box, container, false);
        // The bound fields are usable only after this call. The layout listener added next is what
        // picks up the container's size.
        ButterKnife.inject(this, view);
        mMatchUsersContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        invitebuttonlayout.setVisibility(View.GONE);
        // Any failure loading the profile image is swallowed, leaving the view as inflated.
        try {
            loadCircleImage(userProfilImage);
        } catch (Exception ignored) {
        }
        // The zoom animation runs from the start as the waiting display, until showMatches stops
        // it.
        zoomAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoomin);
        amimagetedview.startAnimation(zoomAnimation);
        zoomAnimation.setAnimationListener(new ZoomAnimationListener(this));

        NetworkChecker networkChecker = new NetworkChecker(getActivity());
        // Without a connection, no page is requested and only an alert is shown; nothing here
        // retries later.
        if (networkChecker.isOnline()) {
            this.loadPage();
        } else {
            new AppUtils().showAlert(getActivity(), "Alert", " working internet connection required");
        }

        return view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroyView() {
        // The listener must come off the container before ButterKnife.reset nulls the field.
        // removeOnGlobalLayoutListener exists from API 16, so older versions use the deprecated
        // name.
        ViewTreeObserver vto = mMatchUsersContainer.getViewTreeObserver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            vto.removeOnGlobalLayoutListener(layoutListener);
        } else {
            vto.removeGlobalOnLayoutListener(layoutListener);
        }

        ButterKnife.reset(this);
        super.onDestroyView();
    }

    /**
     * Fills the header image from the first row that queryUsers returns for the argument "1"; that
     * row's getName() value is what decodeFile reads. The bitmap is scaled to AppUtils' profile
     * size with ScaleMode.CROP and passed through makeCircular. Each intermediate bitmap is
     * recycled once the next exists. With no row, no decoded bitmap or any exception, the image
     * view is left unchanged.
     */
    private void loadCircleImage(ImageView userProfilImage) {
        AppUtils appUtils = new AppUtils();
        int[] imageSize = appUtils.getProfileImageSize(this.getActivity());
        int targetWidth = imageSize[0];
        int targetHeight = imageSize[1];
        try {
            ChatDatabase chatDatabase = new ChatDatabase(this.getActivity());
            String[] args = new String[1];
            args[0] = "1";
            ArrayList<UserInfo> users = chatDatabase.queryUsers(args);
            if (users != null && users.size() > 0) {
                Bitmap image = appUtils.decodeFile(users.get(0).getName());
                BitmapScaler imageScaler = new BitmapScaler();
                if (image != null) {
                    Bitmap scaledImage = imageScaler.scale(image, targetWidth, targetHeight, ScaleMode.CROP);
                    image.recycle();
                    Bitmap smallImage = appUtils.makeCircular(scaledImage, 1);
                    scaledImage.recycle();
                    userProfilImage.setImageBitmap(smallImage);
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @OnClick(R.id.matchedUserInfoButton)
    void onMatchedUserInfoButtonClick() {
        android.support.v4.app.FragmentActivity activity = this.getActivity();
        Runnable runnable = new ProfileViewRunnable(this, activity);
        ConfirmClickListener confirmClickListener = new ConfirmClickListener(this, runnable, activity);

        if (AppPrefs.hasViewedProfile(activity)) {
            runnable.run();
        } else {
            this.showProfileViewConfirm(confirmClickListener, null);
        }
    }

    @OnClick(R.id.likeButton)
    void onLikeButtonClick() {
        this.swipeTopCard(true);
    }

    @OnClick(R.id.dislikeButton)
    void onDislikeButtonClick() {
        this.swipeTopCard(false);
    }

    @OnClick(R.id.inviteButton)
    void onInviteButtonClick() {
        // Uses the helper built in onAttach.
        Intent intent = inviteHelper.createIntent();
        this.startActivity(intent);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP: {
                View view = (View) event.getLocalState();
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                swipeviewlayout.addView(view, layoutParams);
                view.setVisibility(View.VISIBLE);
            }
        }

        return true;
    }
}
