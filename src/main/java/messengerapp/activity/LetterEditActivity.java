/*
 * Runs a compose screen for a letter with an optional image attachment. open() sends users without
 * a session to profile editing first, and otherwise starts this screen. On Send, sendLetter asks
 * createSendTask for the API task and runs it on sendHelper. The helper calls back into the
 * PrepareCallback methods here: createProgressDialog while sending, then onSuccess or onFailure,
 * which show a toast. getLayoutId, createSendTask and finishWithSuccess are protected, so a
 * subclass can change the layout, task or exit behaviour.
 */
package messengerapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import info.sativusdot.msb.android.R;

import messengerapp.api.BaseResponse;
import messengerapp.api.MessageIdResponse;
import messengerapp.application.MessengerApplication;
import messengerapp.badge.ApiTask;
import messengerapp.badge.PostRandomMessageTask;
import messengerapp.core.SessionManager;
import messengerapp.helper.ImagePicker;
import messengerapp.helper.ImagePickerListener;
import messengerapp.helper.PrepareCallback;
import messengerapp.helper.ProgressTaskHelper;
import messengerapp.message.EmptyEntity;
import messengerapp.widget.ToastBuilder;

public class LetterEditActivity extends BaseActivity
    implements ImagePickerListener, PrepareCallback {

    /**
     * When context is a BaseActivity, an interstitial is loaded before this screen starts.
     */
    public static void open(Context context) {
        if (!SessionManager.hasSessionToken(context)) {
            MyProfileEditActivity.start(context);
        } else {
            if (context instanceof BaseActivity) {
                ((BaseActivity)context).loadInterstitial();
            }
            context.startActivity(new Intent(context, LetterEditActivity.class));
        }
    }

    @InjectView(R.id.toolBar)
    Toolbar mToolbar;
    @InjectView(R.id.attach_image_container)
    LinearLayout mAttachImageContainer;
    @InjectView(R.id.edit_letter)
    EditText mLetterEditText;

    protected ProgressTaskHelper<MessageIdResponse> sendHelper;
    protected ImagePicker imagePicker;

    /**
     * Set by onImageReady and read by sendLetter and createSendTask. It stays set until the
     * activity ends.
     */
    protected Uri attachedImageUri;

    /**
     * Only the URI's last path segment is passed as the file path, so ".../images/42" gives "42".
     * It is null when nothing is attached.
     */
    private void sendLetter(String letter, int sendType) {
        String attachImagePath = null;
        if (attachedImageUri != null) {
            attachImagePath = attachedImageUri.getLastPathSegment();
        }

        sendHelper.execute(createSendTask(letter, sendType, attachImagePath));
    }

    /**
     * Receives the full URI as well as the trimmed path. Subclasses override this to send a
     * different task through the same helper and callbacks.
     */
    protected ApiTask createSendTask(String msg, int msgType, String attachFilePath) {
        return new PostRandomMessageTask(this, msg, msgType, attachedImageUri, attachFilePath);
    }


    // ImagePickerListener
    @Override
    public void onImageCancelled(int requestCode) {
        // do nothing
    }

    /**
     * Replaces any earlier preview. Unlike the chat screen, the text field stays editable, so a
     * letter carries both text and an image.
     */
    @Override
    public void onImageReady(Uri uri, int requestCode) {
        View inflated = getLayoutInflater().inflate(R.layout.element_attach_image, null);

        ImageView attachImage = (ImageView) inflated.findViewById(R.id.attach_image);
        View detachButton = inflated.findViewById(R.id.detach_image_button);
        detachButton.setOnClickListener(new RemoveAttachmentListener(this, inflated));

        mAttachImageContainer.removeAllViews();

        int w = (int) getResources().getDimension(R.dimen.attach_image_width);
        int h = (int) getResources().getDimension(R.dimen.attach_image_height);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
        mAttachImageContainer.addView(inflated, lp);

        Picasso.with(this).load(uri)
                .resizeDimen(R.dimen.attach_image_width, R.dimen.attach_image_height)
                .centerCrop()
                .into(attachImage);

        attachedImageUri = uri;
    }

    /**
     * {@inheritDoc}
     * Callback function when failed to send a letter
     *
     * @param response API response
     */
    @Override
    public void onFailure(BaseResponse response) {
        // The cast assumes the helper delivers a MessageIdResponse; any other BaseResponse subtype
        // would throw here.
        showFailedToast((MessageIdResponse) response);
    }

    /**
     * Show a toast message
     *
     * @param result API response
     */
    public void showSentToast(MessageIdResponse result) {
        new ToastBuilder(getApplicationContext())
                .showSuccessFromResource(R.string.sent_message, Toast.LENGTH_SHORT)
                .show();
        // The success toast is shown first, then the screen closes through finishWithSuccess.
        finishWithSuccess();
    }

    /**
     * {@inheritDoc}
     * Callback function when a letter has been successfully sent
     *
     * @param response API response
     */
    @Override
    public void onSuccess(BaseResponse response) {
        // Same cast assumption as onFailure.
        showSentToast((MessageIdResponse) response);
    }

    /**
     * Show a toast message
     *
     * @param result API response
     */
    public void showFailedToast(MessageIdResponse result) {
        new ToastBuilder(getApplicationContext())
                .showErrorFromResource(R.string.failed_to_send_message, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public ProgressDialog createProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle(R.string.sending);
        dialog.setMessage(getString(R.string.sending_a_message));
        return dialog;
    }

    /**
     * Any overriding layout must still contain the three ids bound by the injector, or injection
     * fails.
     */
    protected int getLayoutId() {
        return R.layout.activity_letter_edit;
    }

    /**
     * Sets the application's debug flag before closing.
     */
    protected void finishWithSuccess() {
        ((MessengerApplication) getApplication()).setDebug(true);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike ChatActivity, super always runs, and the picker also sees every result.
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onAddPointClick(EmptyEntity event) {
        showSideMenu();
    }

    @OnClick(R.id.attach_image_button)
    void onAttachClick() {
        imagePicker.startPicker(0);
    }

    @OnClick(R.id.send_button)
    void onClickSend() {
        // Blank letters are ignored. Otherwise the letter is sent as type 2, and the field is not
        // cleared.
        String letter = mLetterEditText.getText().toString();
        if (!TextUtils.isEmpty(letter)) {
            sendLetter(letter, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        ButterKnife.inject(this);

        // finish() does not stop onCreate, so the helper and picker are still created when there
        // is no session.
        if (!SessionManager.hasSessionToken(getApplicationContext())) {
            finish();
        }
        setSupportActionBar(mToolbar);
        sendHelper = new ProgressTaskHelper<MessageIdResponse>(this);
        sendHelper.setListener(this);
        imagePicker = new ImagePicker(this, 1000, 1000);
        imagePicker.setListener(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the helper and detaches the picker listener so neither keeps a reference to
        // this activity; then the views are reset.
        sendHelper.release();
        sendHelper = null;

        imagePicker.setListener(null);
        imagePicker = null;
        ButterKnife.reset(this);

        super.onDestroy();
    }
}
