/*
 * Spinner adapter for CountdownOption items. The closed spinner uses a custom row that shows
 * either the duration text or an unlimited image, while the drop-down list uses the platform's
 * simple item layout, which ArrayAdapter fills from each option's toString label.
 */
package messengerapp.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import info.sativusdot.msb.android.R;

class CountdownAdapter extends ArrayAdapter<CountdownOption> {

    private final ChatActivity activity;

    CountdownAdapter(ChatActivity activity, Context context) {
        super(context, R.layout.element_spinner_item);
        this.activity = activity;
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; otherwise one is inflated without being attached to
        // parent.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.element_countdown_spinner_item,
                    parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.unlimitedImage);
        CountdownOption option = getItem(position);
        // A duration of 0 or less hides the text and shows the image instead. For example, 10
        // shows "10s", while 0 shows only the image even though "0s" is still set.
        textView.setVisibility(option.duration > 0 ? View.VISIBLE : View.GONE);
        imageView.setVisibility(option.duration > 0 ? View.GONE: View.VISIBLE);
        textView.setText(option.getDurationText());
        return convertView;

    }
}
