/*
 * Maps each supported share destination to its provider object and builds that provider's share
 * intent on request.
 */
package messengerapp.helper;

import android.content.Context;
import android.content.Intent;

import messengerapp.share.FacebookShareTarget;
import messengerapp.share.LineShareTarget;
import messengerapp.share.TwitterShareTarget;

enum ShareTarget {
    FACEBOOK(new FacebookShareTarget()),
    TWITTER(new TwitterShareTarget()),
    LINE(new LineShareTarget());

    /**
     * There is one provider instance per constant, created when the enum class loads and shared by
     * all callers.
     */
    private final messengerapp.share.ShareTarget provider;

    private ShareTarget(messengerapp.share.ShareTarget provider) {
        this.provider = provider;
    }

    public Intent createIntent(Context context) {
        return provider.getShareIntent(context);
    }
}
