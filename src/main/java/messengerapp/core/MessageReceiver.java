/*
 * Turns chat push bundles into stored messages and read marks: onMessage wraps the bundle in a
 * PushPayload and routes it to storeMessage, reportDelivery or handleUnknown. storeMessage builds
 * a ChatMessage and fetches its text or image data from the API when the push does not carry them.
 * It then resolves or creates the sender's conversation, saves the message, may show a
 * notification, updates the conversation preview and posts the message on the event bus.
 */
package messengerapp.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import info.sativusdot.msb.android.R;

import java.util.Date;

import messengerapp.activity.ChatActivity;
import messengerapp.activity.MainActivity;
import messengerapp.api.ChatImageInfoResponse;
import messengerapp.api.ChatMessageResponse;
import messengerapp.api.FriendInfo;
import messengerapp.api.MessengerApiClient;
import messengerapp.api.ProfileResponse;
import messengerapp.application.MessengerApplication;
import messengerapp.data.FriendContract;
import messengerapp.data.MessageType;
import messengerapp.message.ChatMessage;
import messengerapp.message.Friend;

public class MessageReceiver implements PushMessageListener {
	/**
	 * Never changes, so each new chat notification replaces the previous one.
	 */
	private int notificationId = 1;
	
	private Context context;
	
	private MessengerApiClient api;
	private UserSyncer conversationStore;
	private MessageStore messageStore;
	private UserStore conversationCache;
	private MessageReadMarker readMarker;
	
	public MessageReceiver(Context context) {
		this.context = context;
		
		api = new MessengerApiClient(context);
		conversationStore = new UserSyncer(context);
		messageStore = new MessageStore(context);
		conversationCache = new UserStore(context);
		readMarker = new MessageReadMarker(context);
	}
	
	/**
	 * Falls back to fetching the partner's profile, upserting it as a friend and reading the cache
	 * again. Returns null when the profile request fails or the reload finds nothing; storeMessage
	 * then skips the preview update.
	 */
	private Friend loadConversation(ChatMessage message) {
		Friend conversation = conversationCache.findUser(message.partnerUserId);
		if (conversation == null) { // New conversation
			// Fetch friend profile
			ProfileResponse profile = api.getProfile(message.partnerUserId);
			if (profile.isSuccess()) {
				// Create a new conversation
				FriendInfo friendInfo = new FriendInfo();
				friendInfo.facebookId = message.partnerUserId;
				friendInfo.name = profile.firstName;
				friendInfo.picUrl = profile.profilePic;
				friendInfo.favorite = profile.favorite;
				conversationStore.upsertUser(friendInfo, System.currentTimeMillis());
				
				// Reload
				conversation = conversationCache.findUser(message.partnerUserId);
			}
		}
		return conversation;
	}
	
	/**
	 * Sends only the latest-message columns, to the friend row's URI with an increaseBadgeCount
	 * path segment appended.
	 */
	private void updateConversation(Friend conversation) {
		ContentValues values = new ContentValues();
		values.put("latest_message", conversation.latestMessage);
		values.put("latest_message_updated", conversation.latestMessageUpdated);
		context.getContentResolver().update(ContentUris.withAppendedId(FriendContract.contentUri, conversation.rowId).buildUpon().appendPath("increaseBadgeCount").build(), values, null, null);
	}
	
	/**
	 * On failure only a warning is logged and message.message is left as it was; the message is
	 * still saved.
	 */
	private void fetchTextMessage(ChatMessage message) {
		ChatMessageResponse res = api.getChatMessage(message.messageId);
		if (res.isSuccess()) {
			message.message = res.chat.message;
		} else {
			Logger.warn("Could not fetch message:" + res.errMsg);
		}
	}
	
	private void fetchImageInfo(ChatMessage message) {
		ChatImageInfoResponse res = api.getChatImageInfo(message.messageId, null);
		if (res.isSuccess()) {
			message.imageId = res.imageId;
			message.imageUrl = res.imageUrl;
			message.thumbnailUrl = res.thumbnailUrl;
		} else {
			Logger.warn("Could not fetch chat image info:" + res.errMsg);
		}
	}
	
	/**
	 * FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so a tap opens
	 * the chat of the newest sender.
	 */
	private void showNotification(ChatMessage message) {
		long when = System.currentTimeMillis();
		String title = context.getString(R.string.app_name);
		String text = buildNotificationText(message);
		PendingIntent intent = PendingIntent.getActivity(
			context,
			0,
			ChatActivity.newIntentFromNotification(
				context,
				message.partnerUserId,
				new Intent(context, MainActivity.class)
			),
			PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
		);
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist from Android O on; creating an existing channel again does not fail, so
		// this runs on every notification.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("messages", title, NotificationManager.IMPORTANCE_DEFAULT));
		}
		Notification notice = new NotificationCompat.Builder(context, "messages")
			.setContentIntent(intent)
			.setWhen(when)
			.setSmallIcon(R.drawable.ic_launcher)
			.setTicker(title)
			.setContentTitle(title)
			.setAutoCancel(true)
			.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
			.setContentText(text)
			.build();
		manager.notify(notificationId, notice);
	}
	
	/**
	 * Used for both the notification and the conversation preview: images and messages with a
	 * countdown above zero get fixed strings instead of their text.
	 */
	private String buildNotificationText(ChatMessage message) {
		String text;
		if (message.isImage()) {
			text = context.getString(R.string.image_received);
		} else if (message.countdown > 0) {
			text = context.getString(R.string.message_received);
		} else {
			text = message.message;
		}
		return text;
	}
	
	/**
	 * Inline text carries its body in payload, while remote text and images need an API call
	 * before the message is complete; any other type returns before anything is saved or shown.
	 */
	protected void storeMessage(PushPayload payload) {
		ChatMessage message = new ChatMessage();
		message.messageId = payload.messageId;
		message.senderFlag = 0;
		message.partnerUserId = payload.senderId;
		message.senderName = payload.senderName;
		message.datetime = payload.date;
		message.countdown = payload.countdown;
		
		if (payload.isRemoteText()) {
			message.type = MessageType.TEXT.code;
			fetchTextMessage(message);
		} else if (payload.isInlineText()) {
			message.type = MessageType.TEXT.code;
			message.message = payload.payload;
		} else if (payload.isImage()) {
			message.type = MessageType.IMAGE.code;
			fetchImageInfo(message);
		} else {
			Logger.warn("Unsupported message");
			return;
		}
		
		// Resolved before the save; a null conversation stops neither the save nor the
		// notification.
		Friend conversation = loadConversation(message);
		
		// Save to the DB first
		messageStore.insertCopy(message);
		
		// The constructor's context must be the MessengerApplication instance, or this cast throws
		// ClassCastException.
		boolean applicationPaused = ((MessengerApplication)context).isPaused();
		boolean sleepTime = AppPrefs.isInSleepClock(context);
		
		// Show Notification
		if (!applicationPaused && !sleepTime) {
			showNotification(message);
		}
		
		// Update the conversation
		if (conversation != null) {
			conversation.latestMessage = buildNotificationText(message);
			conversation.latestMessageUpdated = System.currentTimeMillis();
			updateConversation(conversation);
		}
		
		BusProvider.getBus().post(message);
	}
	
	@Override
	public boolean onMessage(Bundle extras) {
		PushPayload payload = new PushPayload(extras);
		if (payload.isDisplayable()) {
			storeMessage(payload);
		} else if (payload.isDeliveryReport()) {
			reportDelivery(payload);
		} else if (payload.isSystem()) {
			handleUnknown(payload);
		} else {
			return false;
		}
		
		return true;
	}
	
	/**
	 * The sender id, message id and date select the message that markRead marks read up to.
	 */
	protected void reportDelivery(PushPayload payload) {
		String senderId = payload.senderId;
		String messageId = payload.messageId;
		Date datetime = payload.date;
		readMarker.markRead(senderId, messageId, datetime);
	}
	
	/**
	 * Empty, so system pushes have no effect unless a subclass overrides this protected method.
	 */
	protected void handleUnknown(PushPayload payload) {
		;
	}
}
