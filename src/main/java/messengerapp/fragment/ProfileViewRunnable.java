package messengerapp.fragment;

import android.content.Context;

import messengerapp.activity.ProfileViewActivity;

/**
 * Opens the current user's profile. getCurrentUser must not be null when this runs, or the userId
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
        final String userId = String.valueOf(fragment.getCurrentUser().userId);
        ProfileViewActivity.start(context, userId);
    }
}
