/*
 * Binds the six views of one reply-message row to a LetterReplyActivity.ViewHolder, and clears
 * them again. Each lookup is required, so the row layout must define every id used here, and the
 * description string names the field whose view could not be found.
 */
package messengerapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import info.sativusdot.msb.android.R;

public class LetterReplyActivity$ViewHolder$$ViewInjector {
    /**
     * source is the inflated row view; each found view is cast to the field's widget type, so a
     * layout element of a different type fails at that cast.
     */
    public static void inject(Finder finder, LetterReplyActivity.ViewHolder target, Object source) {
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
        target.translateButton = (Button) view;
    }

    public static void reset(LetterReplyActivity.ViewHolder target) {
        target.profileImage = null;
        target.messageText = null;
        target.messageImage = null;
        target.writerNameText = null;
        target.dateTimeText = null;
        target.translateButton = null;
    }
}
