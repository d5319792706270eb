package messengerapp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced so a second tap in quick succession is dropped.
 */
final class LetterSendClickListener extends DebouncingOnClickListener {

    final LetterEditActivity activity;

    LetterSendClickListener(LetterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickSend();
    }
}
