/*
 * Binds LetterEditActivity's toolbar, attachment container and letter field, and wires the attach
 * and send buttons to their click handlers. reset clears the three view fields.
 */
package messengerapp.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import info.sativusdot.msb.android.R;

public class LetterEditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final messengerapp.activity.LetterEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.attach_image_container, "field 'mAttachImageContainer'");
    target.mAttachImageContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edit_letter, "field 'mLetterEditText'");
    target.mLetterEditText = (EditText) view;
    // The attach and send buttons have no fields; they exist here only to receive their click
    // listeners.
    view = finder.findRequiredView(source, R.id.attach_image_button, "method 'onAttachClick'");
    view.setOnClickListener(new LetterAttachClickListener(target));
    view = finder.findRequiredView(source, R.id.send_button, "method 'onClickSend'");
    view.setOnClickListener(new LetterSendClickListener(target));
  }

  public static void reset(messengerapp.activity.LetterEditActivity target) {
    target.mToolbar = null;
    target.mAttachImageContainer = null;
    target.mLetterEditText = null;
  }
}
