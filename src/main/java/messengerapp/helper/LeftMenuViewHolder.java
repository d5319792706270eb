/*
 * Caches the icon and label views of a sliding-menu row, so getView looks them up once per
 * inflated view.
 */
package messengerapp.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import info.sativusdot.msb.android.R;

class LeftMenuViewHolder {
    public ImageView icon;
    public TextView label;

    LeftMenuViewHolder(View view) {
        icon = (ImageView) view.findViewById(R.id.left_menu_item_icon);
        label = (TextView) view.findViewById(R.id.left_menu_item_text);
    }
}
