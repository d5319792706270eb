/*
 * Binds and clears the reply container view of LetterReplyActivity. inject first runs the
 * LetterEditActivity binder so the inherited fields are filled, then looks up the required
 * container; reset clears the inherited fields, then this one.
 */
package messengerapp.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife.Finder;

import info.sativusdot.msb.android.R;

public class LetterReplyActivity$$ViewInjector {
    public static void inject(Finder finder, LetterReplyActivity target, Object source) {
        LetterEditActivity$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.reply_message_container, "field 'mReplyMessageContainer'");
        target.mReplyMessageContainer = (ViewGroup) view;
    }

    public static void reset(LetterReplyActivity target) {
        LetterEditActivity$$ViewInjector.reset(target);
        target.mReplyMessageContainer = null;
    }
}
