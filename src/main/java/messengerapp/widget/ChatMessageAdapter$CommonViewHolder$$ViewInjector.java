/*
 * Fills the fields of ChatMessageAdapter.CommonViewHolder from a row view, and reset nulls all of
 * them. Only dateText and countdown are required lookups. The other six use findOptionalView and
 * are left null when a layout lacks the id, which is why ChatMessageAdapter null-checks each field
 * before binding it. The image and text holder injectors call this first for the shared fields.
 */
package messengerapp.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import info.sativusdot.msb.android.R;

public class ChatMessageAdapter$CommonViewHolder$$ViewInjector {
  public static void inject(Finder finder, final ChatMessageAdapter.CommonViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dateText, "field 'dateText'");
    target.dateText = (TextView) view;
    view = finder.findOptionalView(source, R.id.timeText);
    target.timeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = (CountdownView) view;
    view = finder.findOptionalView(source, R.id.openButton);
    target.openButton = (Button) view;
    view = finder.findOptionalView(source, R.id.messageVanishedText);
    target.messageVanishedText = (TextView) view;
    view = finder.findOptionalView(source, R.id.userProfileImage);
    target.userProfileImage = (ImageView) view;
    // The sendStatusText id is stored in the field named statusText.
    view = finder.findOptionalView(source, R.id.sendStatusText);
    target.statusText = (TextView) view;
    view = finder.findOptionalView(source, R.id.nameText);
    target.nameText = (TextView) view;
  }

  public static void reset(ChatMessageAdapter.CommonViewHolder target) {
    target.dateText = null;
    target.timeText = null;
    target.countdown = null;
    target.openButton = null;
    target.messageVanishedText = null;
    target.userProfileImage = null;
    target.statusText = null;
    target.nameText = null;
  }
}
