/*
 * Handles a send-message result: success only clears focus from the chat input field, and failure
 * shows a short failed_to_send_message error toast. Neither path reads the response's message id
 * or error fields.
 */
package messengerapp.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import info.sativusdot.msb.android.R;
import messengerapp.api.MessageIdResponse;
import messengerapp.helper.PrepareCallback;
import messengerapp.widget.ToastBuilder;

class SendMessageCallback implements PrepareCallback<MessageIdResponse> {

    private final ChatActivity activity;

    SendMessageCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public ProgressDialog createProgressDialog() {
        return null;
    }

    @Override
    public void onSuccess(MessageIdResponse response) {
        clearInputFocus(response);
    }

    void clearInputFocus(MessageIdResponse response) {
        // Clearing focus fires any focus listener on the field, which is where the input's
        // lose-focus handling runs.
        activity.mChatEditText.clearFocus();
    }

    @Override
    public void onFailure(MessageIdResponse response) {
        showSendError(response);
    }

    void showSendError(MessageIdResponse response) {
        new ToastBuilder(activity).showErrorFromResource(R.string.failed_to_send_message,
                Toast.LENGTH_SHORT).show();
    }
}
