/*
 * Renders sliding-menu rows from LeftMenuItem constants, reusing recycled views through a view
 * holder kept in the tag. Every row gets its icon background and title. The PROFILE row also loads
 * the user's profile image over the icon with Picasso, while other rows cancel any pending load
 * and clear the image.
 */
package messengerapp.helper;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.squareup.picasso.Picasso;

import info.sativusdot.msb.android.R;
import messengerapp.message.Profile;

/**
 * the adapter to be used for the list (items) that
 * displayed in the sliding menu
 * 
 */
class LeftMenuAdapter extends ArrayAdapter<LeftMenuItem> {

    SlidingMenuHelper helper;

    LeftMenuAdapter(SlidingMenuHelper helper, Context context, LeftMenuItem[] items) {
        // Resource id 0 is passed because getView inflates its own layout.
        super(context, 0, items);
        this.helper = helper;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeftMenuViewHolder holder = null;

        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.element_left_menu_item, parent, false);
            holder = new LeftMenuViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            // A recycled view already carries the holder that was set when it was inflated.
            holder = (LeftMenuViewHolder) convertView.getTag();
        }

        LeftMenuItem item = getItem(position);

        // The icon is set as the background, so a profile photo set as the image draws on top of
        // it.
        holder.icon.setBackgroundResource(item.iconRes);
        holder.label.setText(item.titleRes);

        if(item == LeftMenuItem.PROFILE) {
            Context context = getContext();
            Profile profile = Profile.load(context);

            // With a null uri, only the background icon shows on the PROFILE row.
            Uri uri = profile.getProfileImage(0);
            if(uri != null) {
                Picasso.with(context)
                        .load(uri)
                        .resizeDimen(R.dimen.left_menu_icon_width, R.dimen.left_menu_icon_height)
                        .centerCrop()
                        .into(holder.icon);
            }
        } else {
            // a recycled PROFILE row would otherwise keep the profile photo over this row's icon
            Picasso.with(getContext()).cancelRequest(holder.icon);
            holder.icon.setImageDrawable(null);
        }

        return convertView;
    }
}
