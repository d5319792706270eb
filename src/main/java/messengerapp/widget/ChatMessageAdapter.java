/*
 * Renders chat messages from a Cursor as list rows of four kinds: sent or received, and text or
 * image. getMessageType builds a ChatMessage from the cursor's current row to pick the kind.
 * newView inflates the matching layout and stores a text or image holder in its tag. bindView
 * fills the shared fields (date header, time, name, send status, countdown, vanished notice, open
 * button, avatar) before the text or image content. Clicks go through forwarder objects built with
 * this adapter, and the ChatMessage is stored in the clicked view's tag.
 */
package messengerapp.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.squareup.picasso.Picasso;

import info.sativusdot.msb.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import messengerapp.core.DateUtils2;
import messengerapp.message.ChatMessage;
import messengerapp.message.Profile;

public class ChatMessageAdapter extends CursorAdapter {
    /**
     * These values double as view types, so they must stay within 0 to getViewTypeCount()-1;
     * ListView uses them to index its recycled-view pools.
     */
    private static final int MESSAGE_SEND_TEXT = 0;
    private static final int MESSAGE_SEND_IMAGE = 1;
    private static final int MESSAGE_RECV_TEXT = 2;
    private static final int MESSAGE_RECV_IMAGE = 3;
    private DateFormat dateFormat;
    private DateFormat timeFormat;
    ChatMessageClickListener actionListener;
    ChatMessageActionListener selectionListener;
    ChatProfileImageClickListener profileImageClickListener;

    public ChatMessageAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
        Configuration config = context.getResources().getConfiguration();
        // Both formats use the configuration locale read at construction; a Tuesday, 5 March, at
        // 14:07 in an English locale formats as 3/5 (Tue) and 14:07.
        dateFormat = new SimpleDateFormat("M/d (E)", config.locale);
        timeFormat = new SimpleDateFormat("H:mm", config.locale);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    @Override
    public int getItemViewType(int position) {
        // CursorAdapter.getItem moves the adapter's cursor to position and returns it, so
        // getMessageType reads that row.
        Cursor cursor = (Cursor)getItem(position);
        return getMessageType(cursor);
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return.
        return 4;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        int messageType = getMessageType(cursor);
        int resId = 0;
        // getMessageType returns only these four values, so resId is never left at 0.
        switch (messageType) {
        case MESSAGE_SEND_TEXT:
            resId = R.layout.element_chat_message_send_text_item;
            break;
        case MESSAGE_SEND_IMAGE:
            resId = R.layout.element_chat_message_send_image_item;
            break;
        case MESSAGE_RECV_TEXT:
            resId = R.layout.element_chat_message_recv_text_item;
            break;
        case MESSAGE_RECV_IMAGE:
            resId = R.layout.element_chat_message_recv_image_item;
            break;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(resId, viewGroup, false);
        // The holder type must match the cast in bindImageMessage or bindTextMessage, which choose
        // by message.isImage() just as getMessageType does.
        if (messageType == MESSAGE_RECV_IMAGE || messageType == MESSAGE_SEND_IMAGE) {
            view.setTag(new ImageMessageViewHolder(view));
        } else {
            view.setTag(new TextMessageViewHolder(view));
        }
        return view;
    }

    private int getMessageType(Cursor cursor) {
        // The cursor must already be positioned on the message to classify.
        ChatMessage message = new ChatMessage(cursor);
        if (message.isSentByMe()) {
            if (message.isImage()) {
                return MESSAGE_SEND_IMAGE;
            } else {
                return MESSAGE_SEND_TEXT;
            }
        } else {
            if (message.isImage()) {
                return MESSAGE_RECV_IMAGE;
            } else {
                return MESSAGE_RECV_TEXT;
            }
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ChatMessage message = new ChatMessage(cursor);
        ChatMessage prevMessage = null;
        // Peeks at the previous row so bindDate can hide the date header when both messages share
        // a date, and moveToNext returns to the current row. On the first row moveToPrevious fails
        // and prevMessage stays null.
        if (cursor.moveToPrevious()) {
            prevMessage = new ChatMessage(cursor);
            cursor.moveToNext();
        }
        bindCommonFields(view, context, message, prevMessage);
        if (message.isImage()) {
            bindImageMessage(view, context, message);
        } else {
            bindTextMessage(view, context, message);
        }
    }

    private void bindTextMessage(View view, Context context, ChatMessage message) {
        TextMessageViewHolder holder = (TextMessageViewHolder)view.getTag();
        // Message text
        holder.messageText.setVisibility(message.isVisible() ? View.VISIBLE : View.GONE);
        if (message.isVisible()) {
            holder.messageText.setText(message.message);
            holder.messageText.setTag(message);
            holder.messageText.setOnClickListener(new MessageActionForwarder(this));
        }
    }

    private void bindImageMessage(View view, Context context, ChatMessage message) {
        ImageMessageViewHolder holder = (ImageMessageViewHolder)view.getTag();
        // Message image
        holder.imageContainer.setVisibility(message.isVisible() ? View.VISIBLE : View.GONE);
        if (message.isVisible()) {
            Uri thumbnailUri = null;
            if (message.thumbnailUrl != null) {
                thumbnailUri = Uri.parse(message.thumbnailUrl);
            }
            Picasso
                .with(context)
                .load(thumbnailUri)
                .error(R.drawable.error)
                .resizeDimen(R.dimen.chat_thumbnail_width, R.dimen.chat_thumbnail_height)
                .centerCrop()
                .into(holder.image)
            ;
            holder.image.setTag(message);
            // Image taps use MessageActionAltForwarder and text taps use MessageActionForwarder;
            // both kinds carry the message in the view's tag.
            holder.image.setOnClickListener(new MessageActionAltForwarder(this));
        }
    }

    private void bindCommonFields(View view, Context context, ChatMessage message, ChatMessage prevMessage) {
        CommonViewHolder holder = (CommonViewHolder)view.getTag();
        
        // bindDate is the only step that needs the previous message.
        bindDate(holder, context, message, prevMessage);
        bindTime(holder, context, message);
        bindName(holder, context, message);
        bindStatus(holder, context, message);
        bindCountdown(holder, context, message);
        bindVanished(holder, context, message);
        bindOpenButton(holder, context, message);
        bindAvatar(holder, context, message);
    }

    private void bindDate(CommonViewHolder holder, Context context, ChatMessage message, ChatMessage prevMessage) {
        // Date
        if (holder.dateText != null) {
            if (message.datetime != null) {
                // The header shows only when the date differs from the previous row's date; two
                // messages both on 3/5 show it above the first and hide it above the second. The
                // text is set even when the header is hidden.
                boolean sameDate = (prevMessage != null && DateUtils2.isSameDate(message.datetime, prevMessage.datetime));
                holder.dateText.setVisibility(sameDate ? View.GONE : View.VISIBLE);
                holder.dateText.setText(dateFormat.format(message.datetime));
            } else {
                // Rows without a datetime never show a date header.
                holder.dateText.setVisibility(View.GONE);
            }
        }
    }

    private void bindTime(CommonViewHolder holder, Context context, ChatMessage message) {
        // Time
        if (holder.timeText != null) {
            if (message.datetime != null) {
                holder.timeText.setText(timeFormat.format(message.datetime));
            } else {
                // Falls back to the unknown string when no datetime is stored.
                holder.timeText.setText(R.string.unknown);
            }
        }
    }

    private void bindName(CommonViewHolder holder, Context context, ChatMessage message) {
        // Name
        if (holder.nameText != null) {
            holder.nameText.setText(message.senderName);
        }
    }

    private void bindStatus(CommonViewHolder holder, Context context, ChatMessage message) {
        // User status
        if (holder.statusText != null) {
            // The sender's own messages get a status label from getStatusText; rows from others
            // hide the view.
            if (message.isSentByMe()) {
                // user's
                holder.statusText.setText(getStatusText(context, message));
            } else {
                // other's
                holder.statusText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks the states in the order sending, sent, failed. A sent message reads as read or sent
     * depending on isRead, and a message that matches none of these gets the unknown label.
     */
    public static String getStatusText(Context context, ChatMessage message) {
        String text;
        if (message.isSending()) {
            text = context.getString(R.string.sending);
        } else if (message.isSent()) {
            if (message.isRead()) {
                text = context.getString(R.string.read);
            } else {
                text = context.getString(R.string.sent);
            }
        } else if (message.isFailed()) {
            text = context.getString(R.string.send_failed);
        } else {
            text = context.getString(R.string.unknown);
        }
        return text;
    }

    private void bindCountdown(CommonViewHolder holder, Context context, ChatMessage message) {
        // Countdown
        if (holder.countdown != null) {
            // The count is set even when the view ends up hidden; CountdownView shows its first
            // frame for values outside 0 to 10.
            holder.countdown.setCount(message.getRemainingCountdown());
            // Visible for own messages with a positive countdown, or when a countdown is running
            // on a message whose senderFlag is not 1. An own message with countdown 5 therefore
            // shows it whether or not the countdown is running.
            boolean visible = ((message.isSentByMe() && message.countdown > 0) || (message.senderFlag != 1 && message.isCountdownRunning()));
            holder.countdown.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void bindVanished(CommonViewHolder holder, Context context, ChatMessage message) {
        // Vanished message
        if (holder.messageVanishedText != null) {
            // Follows isCountdownExpired only, separately from the content visibility set in
            // bindTextMessage and bindImageMessage.
            holder.messageVanishedText.setVisibility(message.isCountdownExpired() ? View.VISIBLE : View.GONE);
        }
    }

    private void bindOpenButton(CommonViewHolder holder, Context context, ChatMessage message) {
        // Open button
        if (holder.openButton != null) {
            holder.openButton.setTag(message);
            // The tag and listener are set on every bind, even when the button is hidden, because
            // a recycled view may carry another row's message.
            holder.openButton.setOnClickListener(new MessageClickForwarder(this));
            holder.openButton.setVisibility(message.isCountdownPending() ? View.VISIBLE : View.GONE);
        }
    }

    private void bindAvatar(CommonViewHolder holder, Context context, ChatMessage message) {
        // User's profile image
        if (holder.userProfileImage != null) {
            Uri imageUri = null;
            if (message.isSentByMe()) {
                // Own messages take the avatar from the stored Profile, and received ones from
                // partnerProfilePictureUrl; with neither, imageUri stays null.
                imageUri = Profile.load(mContext).getProfileImage(0);
            } else if (!TextUtils.isEmpty(message.partnerProfilePictureUrl)) {
                imageUri = Uri.parse(message.partnerProfilePictureUrl);
            }
            Picasso
                .with(context)
                .load(imageUri)
                .error(R.drawable.error)
                .resizeDimen(R.dimen.chat_screen_image_width, R.dimen.chat_screen_image_height)
                .centerCrop()
                .into(holder.userProfileImage)
            ;
            holder.userProfileImage.setOnClickListener(new ProfileImageClickForwarder(this));
            holder.userProfileImage.setTag(message);
        }
    }

    public void setSelectionListener(ChatMessageActionListener listener) {
        this.selectionListener = listener;
    }

    public void setActionListener(ChatMessageClickListener listener) {
        this.actionListener = listener;
    }

    public void setProfileImageClickListener(ChatProfileImageClickListener listener) {
        this.profileImageClickListener = listener;
    }

    public static class CommonViewHolder {
        @InjectView(R.id.dateText) TextView dateText;

        @InjectView(R.id.timeText)
        @Optional
        TextView timeText;

        @InjectView(R.id.countdown)
        CountdownView countdown;

        @InjectView(R.id.openButton)
        @Optional
        Button openButton;

        @InjectView(R.id.messageVanishedText)
        @Optional
        TextView messageVanishedText;

        @InjectView(R.id.userProfileImage)
        @Optional
        ImageView userProfileImage;

        @InjectView(R.id.sendStatusText)
        @Optional
        TextView statusText;

        @InjectView(R.id.nameText)
        @Optional
        TextView nameText;
    }

    public static class ImageMessageViewHolder extends CommonViewHolder {
        @InjectView(R.id.image) ImageView image;
        @InjectView(R.id.imageContainer) ViewGroup imageContainer;

        public ImageMessageViewHolder(View view) {
            // ButterKnife.inject resolves this type's ViewInjector, which fills the inherited
            // CommonViewHolder fields first.
            ButterKnife.inject(this, view);
        }
    }

    public static class TextMessageViewHolder extends CommonViewHolder {
        @InjectView(R.id.messageText) TextView messageText;

        public TextMessageViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
