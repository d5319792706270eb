package messengerapp.fragment;

import android.content.Context;

import messengerapp.activity.ProfileViewActivity;

/**
 * Opens the current user's profile. topMessage must not be null when this runs, or the facebookId
 * access throws.
 */
class ProfileViewRunnable implements Runnable {
    final InBoxFragment fragment;
    final Context context;

    ProfileViewRunnable(InBoxFragment target, Context c) {
        fragment = target;
        context = c;
    }

    @Override
    public void run() {
        //noinspection ConstantConditions
        final String userId = String.valueOf(fragment.topMessage().facebookId);
        ProfileViewActivity.start(context, userId);
    }
}
