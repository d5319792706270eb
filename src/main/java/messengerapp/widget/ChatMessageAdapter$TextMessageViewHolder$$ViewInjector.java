/*
 * Injects a TextMessageViewHolder: the shared fields come from the CommonViewHolder injector, then
 * the required messageText view is looked up, and reset clears the shared fields before
 * messageText.
 */
package messengerapp.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import info.sativusdot.msb.android.R;

public class ChatMessageAdapter$TextMessageViewHolder$$ViewInjector {
  public static void inject(Finder finder, final ChatMessageAdapter.TextMessageViewHolder target, Object source) {
    ChatMessageAdapter$CommonViewHolder$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.messageText, "field 'messageText'");
    target.messageText = (TextView) view;
  }

  public static void reset(ChatMessageAdapter.TextMessageViewHolder target) {
    ChatMessageAdapter$CommonViewHolder$$ViewInjector.reset(target);

    target.messageText = null;
  }
}
