/*
 * Runs a one-to-one chat screen. A CursorLoader queries stored messages for the partner, sorted by
 * datetime, and feeds them to the list adapter. Outgoing text or image messages take the countdown
 * chosen in the spinner and are sent through ProgressTaskHelpers, whose callbacks handle the
 * responses. pendingImageUri holds the shared compose state: once the picker sets it, the text
 * field is locked and Send uploads the image until the attachment is cleared. blockState and
 * blocked drive the block menu item. onCreate builds every helper and listener, and onDestroy
 * releases and nulls them in turn.
 */
package messengerapp.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import info.sativusdot.msb.android.R;

import java.util.Date;

import messengerapp.api.BaseResponse;
import messengerapp.api.ImageUploadResponse;
import messengerapp.api.MessageIdResponse;
import messengerapp.api.ProfileResponse;
import messengerapp.api.ProfilesResponse;
import messengerapp.application.MessengerApplication;
import messengerapp.badge.ProfileBlocksTask;
import messengerapp.badge.ReadStatusFetchTask;
import messengerapp.badge.ReadStatusUpdateTask;
import messengerapp.badge.ChatImageSendTask;
import messengerapp.badge.ChatMessageSendTask;
import messengerapp.badge.OpenedTimestampTask;
import messengerapp.badge.UserProfileTask;
import messengerapp.core.AppPrefs;
import messengerapp.core.SessionManager;
import messengerapp.data.ChatMessageContract;
import messengerapp.data.MessageType;
import messengerapp.data.SendStatus;
import messengerapp.helper.ImagePicker;
import messengerapp.helper.ImagePickerListener;
import messengerapp.helper.ProgressTaskHelper;
import messengerapp.message.ChatMessage;
import messengerapp.message.EmptyEntity;
import messengerapp.message.Friend;
import messengerapp.widget.ChatMessageActionListener;
import messengerapp.widget.ChatMessageAdapter;
import messengerapp.widget.ChatMessageClickListener;
import messengerapp.widget.ChatProfileImageClickListener;

public class ChatActivity extends BaseActivity
        implements
        LoaderManager.LoaderCallbacks,
        ImagePickerListener,
        ChatMessageActionListener,
        ChatMessageClickListener,
        ChatProfileImageClickListener {

    /**
     * The partner id is stored under "partnerUserId", the key onCreate reads back.
     */
    public static Intent newIntent(Context context, String partnerUserId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("partnerUserId", partnerUserId);
        return intent;
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing chat activity in the task instead of stacking a
     * new one. backStack is attached only when it is non-null.
     */
    public static Intent newIntentFromNotification(Context context, String partnerUserId, Intent backStack) {
        Intent intent = newIntent(context, partnerUserId);
        intent.putExtra("startFromNotification", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (backStack != null) {
            intent.putExtra("backStack", backStack);
        }
        return intent;
    }

    /**
     * friend must be non-null, since its userId is read directly.
     */
    public static void openChat(Context context, Friend friend) {
        context.startActivity(newIntent(context, friend.userId));
    }

    /**
     * Filled by ChatActivity$$ViewInjector during ButterKnife.inject in onCreate and nulled again
     * by ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.toolBar) Toolbar mToolBar;
    @InjectView(R.id.chatListView) ListView mChatListView;
    @InjectView(R.id.chatEditText) EditText mChatEditText;
    @InjectView(R.id.countdownChooseSpinner) Spinner mCountdownChooseSpinner;
    @InjectView(R.id.profileImage) ImageView mProfileImageView;
    @InjectView(R.id.previewImageContainer) ViewGroup mPreviewImageContainer;
    @InjectView(R.id.attachImageButton) ImageButton mAttachImageButton;

    /**
     * Read from the launching intent. It is used as the loader's selection argument and as the
     * partner on every outgoing message.
     */
    String partnerUserId;
    /**
     * updateHeader shows this name, falling back to the "unknown" string when it is null or empty.
     */
    String partnerName;
    Uri profileImageUri;

    ChatMessageAdapter messageAdapter;
    /**
     * fetchLatestMid reads the "mid" column from the first row of this cursor.
     */
    Cursor messageCursor;
    ProgressTaskHelper<BaseResponse> userApiHelper;

    private ProgressTaskHelper<MessageIdResponse> sendTextHelper;
    private ProgressTaskHelper<ImageUploadResponse> sendImageHelper;
    private ProgressTaskHelper<ProfileResponse> profileHelper;
    private ProgressTaskHelper<ProfilesResponse> statusHelper;

    private ImagePicker imagePicker;

    /**
     * Non-null exactly while an image is attached. onSendClick then sends the image, and
     * onBackPressed clears it before doing anything else.
     */
    private Uri pendingImageUri;
    /**
     * Holds the last mid passed to ReadStatusUpdateTask, so the same id is not requested twice.
     */
    private String lastMessageId;
    /**
     * blockState 3 offers Block and 4 offers Unblock; any other value hides the menu item. blocked
     * disables the item without hiding it.
     */
    int blockState;
    boolean blocked;
    /**
     * Created with the activity on the main thread, so posted tasks run on that thread. onDestroy
     * removes everything posted to it.
     */
    Handler handler = new Handler();

    /**
     * Tapping Yes hands every given message to DeleteMessagesListener. Cancel, or dismissing the
     * dialog, deletes nothing.
     */
    void confirmDelete(final ChatMessage... messages) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.do_you_remove_message)
                .setPositiveButton(R.string.yes, new DeleteMessagesListener(this, messages))
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(true)
                .show();
    }

    void copyToClipboard(String message) {
        // The ClipData clipboard API exists from Honeycomb on; older devices fall back to the
        // plain-text clipboard service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipData data = new ClipData(
                    new ClipDescription("text_data", new String[] {"text/plain"}),
                    new ClipData.Item(message));
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(data);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(message);
        }
    }

    /**
     * Does nothing after onDestroy has nulled the adapter, or while the list is empty. With 5
     * messages it targets position 4: it animates there when smooth is set and jumps there
     * otherwise.
     */
    private void scrollToBottom(boolean smooth) {
        if (messageAdapter == null || mChatListView == null) {
            return;
        }
        int count = messageAdapter.getCount();
        if (count != 0) {
            if (smooth) {
                mChatListView.smoothScrollToPosition(count - 1);
            } else {
                mChatListView.setSelection(count - 1);
            }
        }
    }

    /**
     * Stamps the retry time onto the message and sends it through the same helper and callback as
     * a fresh text message.
     */
    final void retryTextMessage(ChatMessage message) {
        message.datetime = new Date();
        ChatMessageSendTask task = new ChatMessageSendTask(getApplicationContext(), message);

        sendTextHelper.execute(task);
    }

    /**
     * Same as retryTextMessage, but uses the image upload task and the image helper.
     */
    final void retryImageMessage(ChatMessage message) {
        message.datetime = new Date();
        ChatImageSendTask task = new ChatImageSendTask(getApplicationContext(), message);
        sendImageHelper.execute(task);
    }

    // ==== UI Handling ====

    final void clearAttachment() {
        // Undoes onImageReady: it drops the pending image and its preview and unlocks the text
        // field, so the next Send sends text.
        pendingImageUri = null;
        mPreviewImageContainer.removeAllViews();
        mChatEditText.setEnabled(true);
        mChatEditText.setHint(R.string.write_here);
    }

    /**
     * Blank input is ignored. The field is cleared before the task is queued, and the countdown
     * comes from the spinner's selected option, so the spinner must have a selection.
     */
    private void sendText() {
        String text = mChatEditText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            mChatEditText.setText(null);
            CountdownOption option = (CountdownOption) mCountdownChooseSpinner.getSelectedItem();

            ChatMessage message = new ChatMessage();
            // Messages composed on this screen get senderFlag 1.
            message.senderFlag = 1;
            message.partnerUserId = partnerUserId;
            message.datetime = new Date();
            message.countdown = option.duration;
            message.type = MessageType.TEXT.code;
            message.message = text;

            ChatMessageSendTask task = new ChatMessageSendTask(getApplicationContext(), message);

            sendTextHelper.execute(task);
        }
    }

    /**
     * Does nothing without an attachment. The message carries the picked local URI as its
     * imageUrl, which ChatImageSendTask receives.
     */
    private void sendImage() {
        if (pendingImageUri != null) {
            CountdownOption option = (CountdownOption) mCountdownChooseSpinner.getSelectedItem();

            ChatMessage message = new ChatMessage();
            message.senderFlag = 1;
            message.partnerUserId = partnerUserId;
            message.datetime = new Date();
            message.countdown = option.duration;
            message.type = MessageType.IMAGE.code;
            message.imageUrl = pendingImageUri.toString();
            ChatImageSendTask task = new ChatImageSendTask(getApplicationContext(), message);

            sendImageHelper.execute(task);
        }
    }

    /**
     * Sets the toolbar title, then loads the profile image into its view with centre cropping. The
     * image is loaded only when both the view and profileImageUri are present.
     */
    final void updateHeader() {
        String name = partnerName;
        if (TextUtils.isEmpty(partnerName)) {
            name = getString(R.string.unknown);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(name);
        }

        if (mProfileImageView != null && profileImageUri != null) {
            Picasso.with(this).load(profileImageUri)
                    .resizeDimen(R.dimen.chat_screen_sender_image_width,
                            R.dimen.chat_screen_sender_image_height)
                    .centerCrop()
                    .into(mProfileImageView);
        }
    }

    /**
     * Loader id 2 is kept apart from the message loader's id 1 and only starts when read
     * notifications are enabled in AppPrefs.
     */
    private void startLoader() {
        if (AppPrefs.isReadNotificationEnabled(this)) {
            getSupportLoaderManager().initLoader(2, null, new ChatLoaderCallbacks(this));
        }
    }

    /**
     * supportInvalidateOptionsMenu makes the framework call onPrepareOptionsMenu again. Callers
     * change blockState or blocked first and then call this.
     */
    final void refreshBlockState() {
        // onPrepareOptionsMenu draws the menu from blockState and blocked.
        supportInvalidateOptionsMenu();
    }

    /**
     * An empty or missing cursor leaves lastMessageId unchanged and starts no task.
     */
    final void fetchLatestMid() {
        if (messageCursor != null && messageCursor.moveToFirst()) {
            String mid = messageCursor.getString(messageCursor.getColumnIndex("mid"));
            // A ReadStatusUpdateTask starts only for a non-empty mid that differs from the last one
            // requested, so repeated loads of the same data do not fetch again.
            if (!TextUtils.isEmpty(mid) && !mid.equals(lastMessageId)) {
                lastMessageId = mid;
                new ReadStatusUpdateTask(getApplicationContext(), partnerUserId, lastMessageId).execute();
            }
        }
    }

    // ==== Image Picker Listener ====

    @Override
    public void onImageCancelled(int requestCode) {
        // do nothing
    }

    /**
     * requestCode is ignored. Any earlier preview is removed first, so at most one image is
     * attached at a time.
     */
    @Override
    public void onImageReady(Uri uri, int requestCode) {
        View view = getLayoutInflater().inflate(R.layout.element_attach_image, null);
        ImageView attachImage = (ImageView) view.findViewById(R.id.attach_image);
        View detachButton = view.findViewById(R.id.detach_image_button);
        detachButton.setOnClickListener(new ClearAttachmentClickListener(this));
        mPreviewImageContainer.removeAllViews();

        int w = (int) getResources().getDimension(R.dimen.attach_image_width);
        int h = (int) getResources().getDimension(R.dimen.attach_image_height);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, h);
        mPreviewImageContainer.addView(view, lp);
        // The text is cleared and the field disabled so an image message and typed text are never
        // composed together; the hint tells the user Send will post the image.
        mChatEditText.setText(null);
        mChatEditText.setEnabled(false);
        mChatEditText.setHint(R.string.send_image_confirm);

        Picasso.with(this).load(uri)
                .resizeDimen(R.dimen.attach_image_width, R.dimen.attach_image_height)
                .centerCrop()
                .into(attachImage);
        // Set last: from here on, onSendClick and onBackPressed take their attachment branches.
        pendingImageUri = uri;
    }

    // ==== Loader Callbacks ====

    public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
        // swapCursor replaces the adapter's cursor. On the first load the old cursor is null, so
        // the list jumps to the bottom; later reloads scroll there smoothly.
        if (messageAdapter != null) {
            Cursor old = messageAdapter.getCursor();
            messageAdapter.swapCursor(data);
            scrollToBottom(old != null);
        }
    }

    // ==== Message Adapter Listeners ====

    @Override
    public void onMessageClick(ChatMessage message) {
        // countdown is in seconds. For countdown 10 clicked at time T, the end time is T + 10000
        // ms.
        long beginCountDown = System.currentTimeMillis();
        long endCountDown = beginCountDown + message.countdown * 1000L;
        // The delay expression reduces to 1000 ms, so ChatRefreshTask first runs one second after
        // the click and receives the start and end times.
        handler.postDelayed(new ChatRefreshTask(this, beginCountDown, endCountDown),
                beginCountDown + 1000L - beginCountDown);

        // The opened time equals the countdown start, and OpenedTimestampTask records it.
        message.openedTimestamp = new Date(beginCountDown);
        new OpenedTimestampTask(getApplicationContext(), message).execute();
    }

    @Override
    public void onMessageAction(ChatMessage message) {
        // The dialog listener receives the index of the tapped row. Rows are added in a fixed
        // order: row 0 is Copy for text or full-screen view for images, then Remove, then Resend
        // only for failed sends. If the message is neither text nor image, the listener stays null
        // and taps only dismiss the dialog.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, android.R.id.text1);
        DialogInterface.OnClickListener listener = null;
        if (message.isText()) {
            adapter.add(getString(R.string.copy));
            listener = new ChatTextActionListener(this, message);
        } else if (message.isImage()) {
            adapter.add(getString(R.string.fullscreen_image_view));
            listener = new ChatPhotoActionListener(this, message);
        }
        adapter.add(getString(R.string.remove));

        if (message.sendStatus == SendStatus.FAILED.code) {
            adapter.add(getString(R.string.resend));
        }

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.message_options)
                .setAdapter(adapter, listener)
                .setCancelable(true)
                .create();

        dialog.show();
    }

    /**
     * Profile images on the user's own messages do nothing.
     */
    @Override
    public void onProfileImageClick(ChatMessage message) {
        // open profile view (except sent by me)
        if (!message.isSentByMe()) {
            ProfileViewActivity.start(this, message.partnerUserId);
        }
    }

    // ==== Activity callbacks ====

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The image picker gets the first look at each result; super sees only those it does not
        // consume.
        if (!imagePicker.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens the picker with request code 0. onImageReady or onImageCancelled follow.
     */
    @OnClick(R.id.attachImageButton)
    void onAttachImageClick() {
        imagePicker.startPicker(0);
    }

    /**
     * Back is consumed in stages: first it drops an attachment, then it clears focus from the text
     * field, and only after that does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        boolean back = true;
        if (pendingImageUri != null) {
            clearAttachment();
            back = false;
        } else if (mChatEditText != null && mChatEditText.isFocused()) {
            mChatEditText.clearFocus();
            back = false;
        }
        if (back) {
            super.onBackPressed();
        }
    }

    /**
     * setContentView must come before ButterKnife.inject so the ids exist. finish() on a missing
     * session does not end this method, so the rest of the setup still runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);
        ButterKnife.inject(this);

        setSupportActionBar(mToolBar);
        if (!SessionManager.hasSessionToken(getApplicationContext())) {
            finish();
        }

        // The two resource arrays pair by index, so the values array needs at least as many
        // entries as the texts. For example, texts {"A","B"} and values {5,10} give options
        // (5,"A") and (10,"B").
        CountdownAdapter countdownAdapter = new CountdownAdapter(this, this);
        String[] menuTexts = getResources().getStringArray(R.array.countdown_menu_items);
        int[] menuValues = getResources().getIntArray(R.array.countdown_menu_values);
        for (int i = 0; i < menuTexts.length; i++) {
            countdownAdapter.add(new CountdownOption(menuValues[i], menuTexts[i]));
        }

        mCountdownChooseSpinner.setAdapter(countdownAdapter);

        // Starts with no cursor; onCursorLoaded supplies one when loader 1 delivers.
        messageAdapter = new ChatMessageAdapter(this, null);
        messageAdapter.setActionListener(this);
        messageAdapter.setSelectionListener(this);
        messageAdapter.setProfileImageClickListener(this);
        mChatListView.setAdapter(messageAdapter);
        mChatListView.setOnTouchListener(new ChatTouchListener(this));
        mChatEditText.setOnFocusChangeListener(new FocusChangeListener(this));

        imagePicker = new ImagePicker(this, 1000, 1000);
        imagePicker.setListener(this);

        // Each helper runs one kind of API task and routes its response to the callback set here.
        // onDestroy releases every one of them.
        sendTextHelper = new ProgressTaskHelper<MessageIdResponse>(this);
        sendTextHelper.setListener(new SendMessageCallback(this));

        sendImageHelper = new ProgressTaskHelper<ImageUploadResponse>(this);
        sendImageHelper.setListener(new UploadImageCallback(this));

        userApiHelper = new ProgressTaskHelper<BaseResponse>(this);
        userApiHelper.setListener(new BlockUserCallback(this));
        profileHelper = new ProgressTaskHelper<ProfileResponse>(this);
        profileHelper.setListener(new ProfileCallback(this));
        statusHelper = new ProgressTaskHelper<ProfilesResponse>(this);
        statusHelper.setListener(new BlockStatusCallback(this));

        // Must be read before initLoader below, because onCreateLoader takes the id from args.
        partnerUserId = getIntent().getStringExtra("partnerUserId");

        Bundle args = new Bundle();
        args.putString("partnerUserId", partnerUserId);
        getSupportLoaderManager().initLoader(1, args, this);

        startLoader();
        Context appContext = getApplicationContext();
        // Startup fetches: the partner profile, a badge clear, the block list (which feeds the
        // block menu state) and the partner's read status.
        profileHelper.execute(new UserProfileTask(appContext, partnerUserId));
        new ClearBadgeTask(this).execute();
        statusHelper.execute(new ProfileBlocksTask(appContext));

        // request contact
        new ReadStatusFetchTask(appContext, partnerUserId).execute();
    }

    /**
     * Serves only loader 1, registered in onCreate with args, so id is ignored and args is never
     * null here. The query returns all columns for rows where partner_user_id matches, ascending
     * by datetime.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context appContext = getApplicationContext();
        Uri uri = ChatMessageContract.contentUri;
        String selection = "partner_user_id";
        String[] selectionArgs = { args.getString("partnerUserId") };

        return new CursorLoader(appContext, uri, null,
                selection + " = ?",
                selectionArgs,
                "datetime");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Pending handler posts are removed first, so ChatRefreshTask cannot run against a torn-down
     * screen. Helpers and the picker are released, and listeners are detached so they no longer
     * point at this activity. Afterwards messageAdapter is null, which is why scrollToBottom and
     * onLoaderReset check it.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        sendImageHelper.release();
        sendImageHelper = null;

        sendTextHelper.release();
        sendTextHelper = null;

        userApiHelper.release();
        userApiHelper = null;

        profileHelper.release();
        profileHelper = null;

        statusHelper.release();
        statusHelper = null;

        imagePicker.setListener(null);
        imagePicker = null;

        messageAdapter.setSelectionListener(null);
        messageAdapter.setActionListener(null);
        messageAdapter.setProfileImageClickListener(null);
        messageAdapter = null;

        mChatEditText.setOnFocusChangeListener(null);
        mChatListView.setAdapter(null);
        mChatListView.setOnTouchListener(null);
        ButterKnife.reset(this);

        super.onDestroy();
    }

    /**
     * The raw LoaderCallbacks type delivers Object, which is cast to the Cursor returned by the
     * CursorLoader.
     */
    @Override
    public void onLoadFinished(Loader loader,
                               Object data) {
        onCursorLoaded(loader, (Cursor) data);
    }

    /**
     * Drops the adapter's cursor when the loader resets, skipping this if onDestroy already nulled
     * the adapter.
     */
    @Override
    public void onLoaderReset(Loader loader) {
        if (messageAdapter != null) {
            messageAdapter.swapCursor(null);
        }
    }

    /**
     * The Otto bus delivers EmptyEntity events here, and each one opens the side menu.
     */
    @com.squareup.otto.Subscribe
    public void onAddPointClick(EmptyEntity event) {
        showSideMenu();
    }

    /**
     * Clears the badge only for messages from the partner on screen; TextUtils.equals treats two
     * nulls as equal.
     */
    @com.squareup.otto.Subscribe
    public void onMessageReceived(ChatMessage chatMessage) {
        // this happens when user receive message from same partner
        if (TextUtils.equals(partnerUserId, chatMessage.partnerUserId)) {
            new ClearBadgeTask(this).execute();
        }
    }

    /**
     * States other than 3 and 4 consume the tap without a dialog. Yes hands the toggle to
     * BlockToggleListener, and No does nothing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.menu_block) {
            int titleRes;
            switch (blockState) {
                case 3:
                    titleRes = R.string.block;
                    break;
                case 4:
                    titleRes = R.string.unblock;
                    break;
                default:
                    return true; // do not continue
            }

            new AlertDialog.Builder(this)
                    .setTitle(titleRes)
                    .setPositiveButton(R.string.yes, new BlockToggleListener(this))
                    .setNegativeButton(R.string.no, null)
                    .setCancelable(true)
                    .show();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // paused is set while the chat is on screen, to hold back message notifications.
        ((MessengerApplication) getApplication()).setPaused(false);

        // Mirrors the adapter.onResume call in onResume.
        messageAdapter.onPause();
    }


    /**
     * Always returns true so the menu is shown. The default branch hides the block item and resets
     * its icon to the off state.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem blockItem = menu.findItem(R.id.menu_block);
        switch (blockState) {
            case 3:
                blockItem.setVisible(true);
                blockItem.setEnabled(!blocked);
                blockItem.setIcon(R.drawable.block_off);
                break;
            case 4:
                blockItem.setVisible(true);
                blockItem.setEnabled(!blocked);
                blockItem.setIcon(R.drawable.block_on);
                break;
            default: // don't show the icon
                blockItem.setVisible(false);
                blockItem.setIcon(R.drawable.block_off);
                break;
        }

        return true;
    }

    /**
     * Unlike onProfileImageClick, the header image always opens the current partner's profile.
     */
    @OnClick(R.id.profileImage)
    void onProfilePictureClick() {
        ProfileViewActivity.start(this, partnerUserId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setPaused(true) here pairs with setPaused(false) in onPause, so the flag is true only
        // while this screen is resumed.
        messageAdapter.onResume();

        ((MessengerApplication) getApplication()).setPaused(true);
    }

    /**
     * An attached image takes priority. The text field is disabled while one is attached, so only
     * one of the two paths applies.
     */
    @OnClick(R.id.sendButton)
    void onSendClick() {
        if (pendingImageUri != null) {
            sendImage();
        } else {
            sendText();
        }
    }
}
