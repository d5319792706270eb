package messengerapp.helper;

import android.content.Context;
import android.content.Intent;

import messengerapp.util.share.FacebookShareTarget;
import messengerapp.share.LineShareTarget;
import messengerapp.util.share.ShareIntentProvider;
import messengerapp.util.share.TwitterShareTarget;

/**
 * Each constant owns one provider, created once with the enum and shared by every createIntent
 * call.
 */
enum ShareTarget {
    FACEBOOK(new FacebookShareTarget()),
    TWITTER(new TwitterShareTarget()),
    LINE(new LineShareTarget());

    private final ShareIntentProvider provider;

    private ShareTarget(ShareIntentProvider provider) {
        this.provider = provider;
    }

    public Intent createIntent(Context context) {
        return provider.getShareIntent(context);
    }
}
