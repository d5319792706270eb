/*
 * Binds friend rows from a cursor. newView inflates a row and attaches a view holder, and bindView
 * builds a Friend from the current cursor row to fill in the name, last message, badge, thumbnail
 * and favorite icon. The same Friend is set as the tag of the thumbnail, favorite and remove
 * controls, and their click listeners read it back and call the shared SlidingMenuHelper.
 */
package messengerapp.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import info.sativusdot.msb.android.R;
import messengerapp.message.Friend;

class FriendsCursorAdapter extends CursorAdapter {

    SlidingMenuHelper helper;

    FriendsCursorAdapter(SlidingMenuHelper helper, Context context) {
        // Starts with a null cursor and auto-requery off, so no rows appear until a cursor is set.
        super(context, null, false);
        this.helper = helper;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.element_friends_item, viewGroup, false);
        // The holder is created once per inflated view, and bindView reuses it when the row is
        // recycled.
        view.setTag(new SlidingMenuHelper.FriendItemViewHolder(view));

        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Friend friend = new Friend(cursor);
        SlidingMenuHelper.FriendItemViewHolder holder = (SlidingMenuHelper.FriendItemViewHolder) view.getTag();
        holder.nameText.setText(friend.name);
        holder.lastMessageText.setText(friend.latestMessage);
        holder.friend = friend;

        // The badge appears only for counts above zero: for example, 3 shows "3", while 0 hides it
        // with GONE and frees its space.
        if(friend.badgeCount > 0) {
            holder.badgeText.setVisibility(View.VISIBLE);
            holder.badgeText.setText(String.valueOf(friend.badgeCount));
        } else {
            holder.badgeText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(friend.profilePictureUrl)) {
            Uri uri = Uri.parse(friend.profilePictureUrl);
            holder.profileThumbnailImage.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(uri)
                    .resizeDimen(R.dimen.friends_thumbnail_width, R.dimen.friends_thumbnail_height)
                    .centerCrop()
                    .into(holder.profileThumbnailImage,
                            new ThumbnailLoadCallback(this));
        } else {
            // INVISIBLE keeps the thumbnail's space, so rows with and without pictures keep the
            // same layout.
            holder.profileThumbnailImage.setVisibility(View.INVISIBLE);
        }

        // Listeners are reattached on every bind, and they read the friend from the tags set on
        // these views.
        holder.profileThumbnailImage.setOnClickListener(new ProfileThumbnailClickListener(this));
        holder.profileThumbnailImage.setTag(friend);

        // A favorite value of 0 means not a favorite; any other value shows the on icon.
        int favoriteIcon = friend.favorite == 0 ? R.drawable.favorite_btn_off : R.drawable.favorite_btn_on;
        holder.favoriteButton.setImageResource(favoriteIcon);
        holder.favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        holder.favoriteButton.setTag(friend);

        holder.removeButton.setOnClickListener(new RemoveFriendClickListener(this));
        holder.removeButton.setTag(friend);
    }
}
