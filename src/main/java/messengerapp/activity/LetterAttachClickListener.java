package messengerapp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced so a second tap in quick succession is dropped.
 */
final class LetterAttachClickListener extends DebouncingOnClickListener {

    final LetterEditActivity activity;

    LetterAttachClickListener(LetterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onAttachClick();
    }
}
