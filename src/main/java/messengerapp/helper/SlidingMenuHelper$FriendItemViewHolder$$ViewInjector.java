/*
 * Binds the six views of a friend row to FriendItemViewHolder's fields, and clears them again.
 * inject looks up each id in source through the ButterKnife finder and casts the view to the
 * field's type; the finder fails with the quoted field description if a view is missing. reset
 * sets the same fields to null so the holder stops referencing the row's views.
 */
package messengerapp.helper;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.sativusdot.msb.android.R;

public class SlidingMenuHelper$FriendItemViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SlidingMenuHelper.FriendItemViewHolder target, Object source) {
        target.profileThumbnailImage = (ImageView) finder.findRequiredView(source, R.id.image_profile_thumbnail, "field 'profileThumbnailImage'");
        target.nameText = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'nameText'");
        target.lastMessageText = (TextView) finder.findRequiredView(source, R.id.text_last_message, "field 'lastMessageText'");
        target.badgeText = (TextView) finder.findRequiredView(source, R.id.text_badge, "field 'badgeText'");
        target.removeButton = (ImageButton) finder.findRequiredView(source, R.id.button_remove, "field 'removeButton'");
        target.favoriteButton = (ImageButton) finder.findRequiredView(source, R.id.button_favorite, "field 'favoriteButton'");
    }

    public static void reset(SlidingMenuHelper.FriendItemViewHolder target) {
        target.profileThumbnailImage = null;
        target.nameText = null;
        target.lastMessageText = null;
        target.badgeText = null;
        target.removeButton = null;
        target.favoriteButton = null;
    }
}
