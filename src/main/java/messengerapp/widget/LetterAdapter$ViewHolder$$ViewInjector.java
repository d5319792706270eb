/*
 * Binds the six view fields of a LetterAdapter.ViewHolder from its row layout, and clears them
 * again. inject looks up each id through the ButterKnife Finder and casts the result to the
 * field's type. reset nulls the same six fields so the holder no longer references the views.
 */
package messengerapp.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import info.sativusdot.msb.android.R;

public class LetterAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when an id is missing from the layout. A
   * view of the wrong class fails at the cast instead.
   */
  public static void inject(Finder finder, final LetterAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_profile, "field 'profileImage'");
    target.profileImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.message, "field 'messageText'");
    target.messageText = (TextView) view;
    view = finder.findRequiredView(source, R.id.messageImage, "field 'messageImage'");
    target.messageImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.writerName, "field 'writerNameText'");
    target.writerNameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.dateTime, "field 'dateTimeText'");
    target.dateTimeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.translate, "field 'translateButton'");
    target.translateButton = (TextView) view;
  }

  public static void reset(LetterAdapter.ViewHolder target) {
    target.profileImage = null;
    target.messageText = null;
    target.messageImage = null;
    target.writerNameText = null;
    target.dateTimeText = null;
    target.translateButton = null;
  }
}
