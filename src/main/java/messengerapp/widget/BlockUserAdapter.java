/*
 * Shows ProfileItem entries as rows with an avatar, a name and an unblock button. getView reuses
 * recycled row views and keeps a ButterKnife-injected ViewHolder in each view's tag. bindView then
 * fills that holder for the item. Unblock clicks go to a BlockUserClickForwarder built with this
 * adapter, and the button's tag holds the row's ProfileItem so the click can be tied to a user.
 */
package messengerapp.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import info.sativusdot.msb.android.R;

import messengerapp.api.ProfileItem;

public class BlockUserAdapter extends ArrayAdapter<ProfileItem> {
    BlockUserListener listener;

    public BlockUserAdapter(Context context) {
        // Resource id 0 is passed because getView inflates its own layout instead of letting
        // ArrayAdapter do it.
        super(context, 0);
    }

    public void setListener(BlockUserListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.element_block_user_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so the view lookups are not
            // repeated.
            holder = (ViewHolder)view.getTag();
        }
        ProfileItem item = getItem(position);
        bindView(holder, item);
        return view;
    }

    private void bindView(ViewHolder holder, ProfileItem item) {
        // Profile image
        Context context = getContext();
        if (!TextUtils.isEmpty(item.picUrl)) {
            Uri imageUri = Uri.parse(item.picUrl);
            Picasso
                .with(context)
                .load(imageUri)
                .resizeDimen(R.dimen.match_list_profile_image_width, R.dimen.match_list_profile_image_height)
                .centerCrop()
                .into(holder.profileImage)
            ;
        } else {
            // Clears the image so that a recycled row does not keep the previous user's picture
            // when this item has no URL.
            holder.profileImage.setImageDrawable(null);
        }

        holder.userName.setText(item.fullName);

        // Handler
        holder.unblockButton.setOnClickListener(new BlockUserClickForwarder(this));
        // The tag is reset on every bind because the button may come from a row that showed
        // another item.
        holder.unblockButton.setTag(item);
    }

    static class ViewHolder {
        @InjectView(R.id.profileImage) ImageView profileImage;
        @InjectView(R.id.userName) TextView userName;
        @InjectView(R.id.unblockButton) Button unblockButton;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
