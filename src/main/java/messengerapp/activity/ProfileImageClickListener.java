/*
 * Forwards debounced clicks to MyProfileEditActivity.onClickProfileImage. The cast means the
 * listener must be attached only to an ImageButton, or the click throws ClassCastException.
 */
package messengerapp.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileImageClickListener extends DebouncingOnClickListener {
    final MyProfileEditActivity activity;

    ProfileImageClickListener(MyProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickProfileImage((ImageButton) v);
    }
}
