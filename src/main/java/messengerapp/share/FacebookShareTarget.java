package messengerapp.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import info.sativusdot.msb.android.R;

/**
 * Shares the text to the Facebook app, or opens its store page when the app is not installed.
 */
public class FacebookShareTarget extends AppShareTarget {
	@Override
	protected Intent buildShareIntent(Context context) {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);
		i.setPackage(getPackageName());
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_facebook_text));
		return i;
	}

	@Override
	public String getPackageName() {
		return "com.facebook.katana";
	}

	@Override
	protected Intent buildMarketIntent(Context context) {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		return new Intent(Intent.ACTION_VIEW, uri);
	}
}
