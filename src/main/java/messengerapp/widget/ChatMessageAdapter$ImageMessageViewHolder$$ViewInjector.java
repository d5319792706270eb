/*
 * Injects an ImageMessageViewHolder by first delegating the inherited fields to the
 * CommonViewHolder injector, then looking up the image and imageContainer views; reset clears the
 * fields in the same order. Both image ids are required, so a layout lacking either one fails to
 * inject.
 */
package messengerapp.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import info.sativusdot.msb.android.R;

public class ChatMessageAdapter$ImageMessageViewHolder$$ViewInjector {
  public static void inject(Finder finder, final ChatMessageAdapter.ImageMessageViewHolder target, Object source) {
    ChatMessageAdapter$CommonViewHolder$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imageContainer, "field 'imageContainer'");
    target.imageContainer = (ViewGroup) view;
  }

  public static void reset(ChatMessageAdapter.ImageMessageViewHolder target) {
    ChatMessageAdapter$CommonViewHolder$$ViewInjector.reset(target);

    target.image = null;
    target.imageContainer = null;
  }
}
