/*
 * Focus handler for the chat input. The attach-image button is hidden while the view has focus and
 * shown again when focus leaves. Losing focus also dismisses the soft keyboard for that view's
 * window.
 */
package messengerapp.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FocusChangeListener implements View.OnFocusChangeListener {

    private final ChatActivity activity;

    FocusChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The button can be null, and then only the keyboard handling runs.
        if (activity.mAttachImageButton != null) {
            activity.mAttachImageButton.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        }
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
