/*
 * Forwards debounced clicks to MyProfileEditActivity.onClickDobButton. The cast means the listener
 * must be attached only to a Button, or the click throws ClassCastException.
 */
package messengerapp.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;

final class DobButtonClickListener extends DebouncingOnClickListener {
    final MyProfileEditActivity activity;

    DobButtonClickListener(MyProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickDobButton((Button) view);
    }
}
