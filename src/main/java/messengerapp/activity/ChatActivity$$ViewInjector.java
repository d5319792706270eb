/*
 * Binds the chat screen's views into ChatActivity fields and wires their click listeners, then
 * clears those fields again on teardown. inject must run after the activity's content view is set,
 * since each lookup searches source by resource id; reset nulls the seven view fields but leaves
 * the listeners on the views.
 */
package messengerapp.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import info.sativusdot.msb.android.R;

public class ChatActivity$$ViewInjector {
  /**
   * Each required lookup casts the found view to its field type. The quoted description names the
   * field or method in the error ButterKnife raises when the id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final messengerapp.activity.ChatActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.chatListView, "field 'mChatListView'");
    target.mChatListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.chatEditText, "field 'mChatEditText'");
    target.mChatEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.countdownChooseSpinner, "field 'mCountdownChooseSpinner'");
    target.mCountdownChooseSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.profileImage, "field 'mProfileImageView' and method 'onProfilePictureClick'");
    target.mProfileImageView = (ImageView) view;
    // The profile image gets both a field and a click listener that routes to the activity's
    // profile-picture handler.
    view.setOnClickListener(new ChatProfilePictureClickListener(target));
    view = finder.findRequiredView(source, R.id.previewImageContainer, "field 'mPreviewImageContainer'");
    target.mPreviewImageContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.attachImageButton, "field 'mAttachImageButton' and method 'onAttachImageClick'");
    target.mAttachImageButton = (ImageButton) view;
    view.setOnClickListener(new ChatAttachImageClickListener(target));
    // The send button is never stored in a field, so reset has nothing to clear for it; only its
    // listener holds the target.
    view = finder.findRequiredView(source, R.id.sendButton, "method 'onSendClick'");
    view.setOnClickListener(new ChatSendClickListener(target));
  }

  /**
   * Nulls only the fields set in inject, dropping view references so the destroyed activity no
   * longer holds its layout.
   */
  public static void reset(messengerapp.activity.ChatActivity target) {
    target.mToolBar = null;
    target.mChatListView = null;
    target.mChatEditText = null;
    target.mCountdownChooseSpinner = null;
    target.mProfileImageView = null;
    target.mPreviewImageContainer = null;
    target.mAttachImageButton = null;
  }
}
