/*
 * Shows one received random message above the letter editor and sends the typed text as a reply to
 * it. launch checks the session and serializes the message to JSON in the intent; onCreate reads
 * it back and closes the screen when it is absent. bindReplyMessage inflates a single row into the
 * container and fills it through ViewHolder, and createSendTask ties the outgoing task to that
 * message's id.
 */
package messengerapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;

import info.sativusdot.msb.android.R;

import messengerapp.api.RandomMessage;
import messengerapp.badge.ApiTask;
import messengerapp.badge.ReplyRandomMessageTask;
import messengerapp.core.SessionManager;
import messengerapp.message.EmptyEntity;

public class LetterReplyActivity extends LetterEditActivity {

    @InjectView(R.id.reply_message_container)
    ViewGroup mReplyMessageContainer;
    private RandomMessage replyMessage;

    /**
     * Without a session token the user goes to profile editing instead. This check comes before
     * the null check, so a null message still triggers that redirect.
     */
    public static void launch(Context context, RandomMessage message) {
        if (!SessionManager.hasSessionToken(context)) {
            MyProfileEditActivity.start(context);
            return;
        }
        if (message == null) {
            return;
        }
        // Only a BaseActivity caller can show the interstitial; other contexts just start the
        // screen.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).loadInterstitial();
        }
        Intent intent = new Intent(context, LetterReplyActivity.class);
        // The extra key must match the one read back in onCreate.
        intent.putExtra("replyMessage", new Gson().toJson(message));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_letter_reply;
    }

    @Override
    @Subscribe
    public void onAddPointClick(EmptyEntity e) {
        showSideMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SessionManager.hasSessionToken(getApplicationContext())) {
            finish();
        }
        // Gson returns null for a missing extra, and the next check turns that into finish().
        replyMessage = new Gson().fromJson(getIntent().getStringExtra("replyMessage"), RandomMessage.class);
        if (replyMessage == null) {
            finish();
            return;
        }
        bindReplyMessage();
    }


    private void bindReplyMessage() {
        // Inflating with attachToRoot false and then adding with explicit params makes the row
        // fill the container's width and size its height to its content.
        View child = getLayoutInflater().inflate(R.layout.element_letter_item_simple, mReplyMessageContainer, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mReplyMessageContainer.addView(child, params);
        ViewHolder holder = new ViewHolder(child);

        RandomMessage data = replyMessage;
        // An empty or null URL becomes a null Uri instead of a parsed empty one.
        Uri profilePic = TextUtils.isEmpty(data.picUrl) ? null : Uri.parse(data.picUrl);
        Picasso.with(this)
                .load(profilePic)
                .error(R.drawable.error)
                .resizeDimen(R.dimen.letter_profile_picture_width, R.dimen.letter_profile_picture_height)
                .centerCrop()
                .into(holder.profileImage);
        holder.writerNameText.setText(data.name);

        CharSequence timeString;
        // Relative time to now at one-second resolution: a date 30 seconds old shows as "30
        // seconds ago", and a missing date shows the unknown string.
        if (data.date != null) {
            timeString = DateUtils.getRelativeTimeSpanString(data.date.getTime(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
        } else {
            timeString = getString(R.string.unknown);
        }
        holder.dateTimeText.setText(timeString);

        holder.messageText.setText(data.message);
        // GONE hides an empty message and frees its space instead of leaving a blank line.
        holder.messageText.setVisibility(TextUtils.isEmpty(data.message) ? View.GONE : View.VISIBLE);
        Uri messageImage = TextUtils.isEmpty(data.imageUrl) ? null : Uri.parse(data.imageUrl);
        if (messageImage != null) {
            holder.messageImage.setVisibility(View.VISIBLE);
            Picasso.with(this)
                    .load(messageImage)
                    .error(R.drawable.error)
                    .resizeDimen(R.dimen.letter_picture_width, R.dimen.letter_picture_height)
                    .centerCrop()
                    .into(holder.messageImage);
        } else {
            holder.messageImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected ApiTask createSendTask(String msg, int msgType, String attachFilePath) {
        // The reply is tied to the original message's id. Only attachFilePath is passed on;
        // msgType is not used here.
        return new ReplyRandomMessageTask(this, replyMessage.messageId, msg, attachedImageUri, attachFilePath);
    }

    /**
     * Holds the views of one inflated row; bindReplyMessage inflates element_letter_item_simple,
     * so all six ids must exist in that layout.
     */
    static class ViewHolder {
        @InjectView(R.id.image_profile)
        ImageView profileImage;
        @InjectView(R.id.message)
        TextView messageText;
        @InjectView(R.id.messageImage)
        ImageView messageImage;
        @InjectView(R.id.writerName)
        TextView writerNameText;
        @InjectView(R.id.dateTime)
        TextView dateTimeText;
        @InjectView(R.id.translate)
        Button translateButton;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
