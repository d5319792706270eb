/*
 * Starts a TranslateTask for one message card when that card's translate button is clicked.
 */
package messengerapp.fragment;

import android.view.View;
import android.widget.TextView;

import info.sativusdot.msb.android.R;

import messengerapp.api.RandomMessage;

/**
 * Translate button click
 */
class TranslateClickListener implements View.OnClickListener {
    final InBoxFragment fragment;
    final RandomMessage message;
    final TextView messageTextView;
    final TextView translateButton;

    TranslateClickListener(InBoxFragment fragment, RandomMessage message, TextView messageTextView, TextView translateButton) {
        this.fragment = fragment;
        this.message = message;
        this.messageTextView = messageTextView;
        this.translateButton = translateButton;
    }

    @Override
    public void onClick(View view) {
        // The translator credentials come from string resources and are read on every click. The
        // device locale's language code is read the same way and becomes the target language. The
        // message text is the task's only parameter.
        String client_id = fragment.getString(R.string.translator_client_id);
        String client_secret = fragment.getString(R.string.translator_client_secret);
        String text = message.message;
        String language = fragment.getResources().getConfiguration().locale.getLanguage();
        (new TranslateTask(fragment, client_id, client_secret, language,
                messageTextView, translateButton, message)).execute(new String[] {
            text
        });
    }
}
