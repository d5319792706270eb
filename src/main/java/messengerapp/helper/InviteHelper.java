package messengerapp.helper;

import android.app.Activity;
import android.content.Intent;

import info.sativusdot.msb.android.R;

/**
 * Builds the invitation to share. The constructor only keeps the activity, because MainActivity
 * builds this helper in its own constructor, before it has a context.
 */
public class InviteHelper {
    private Activity activity;

    public InviteHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * A chooser for any app that shares plain text, with the invitation and the app's store page.
     */
    public Intent createIntent() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invite_text)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        return Intent.createChooser(send, activity.getString(R.string.menuinvite));
    }
}
