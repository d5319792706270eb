package messengerapp.activity;

import android.view.View;

/**
 * Takes the attached image off the letter: its preview leaves the container and nothing is sent.
 */
class RemoveAttachmentListener implements View.OnClickListener {

    private final LetterEditActivity activity;
    private final View attachView;

    RemoveAttachmentListener(LetterEditActivity activity, View attachView) {
        this.activity = activity;
        this.attachView = attachView;
    }

    @Override
    public void onClick(View v) {
        activity.mAttachImageContainer.removeView(attachView);
        activity.attachedImageUri = null;
    }
}
