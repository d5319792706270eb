/*
 * Fills in AppShareTarget for one messaging app: a plain-text share of a resource string when it
 * is installed, its store page when not.
 */
package messengerapp.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import info.sativusdot.msb.android.R;

public class LineShareTarget extends AppShareTarget {
	@Override
	protected Intent buildShareIntent(Context context) {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);
		// Restricting the intent to this package keeps other apps from handling the text.
		i.setPackage(getPackageName());
		i.setType("text/plain");
		String text = context.getString(R.string.share_twitter_text); // reused
		i.putExtra(Intent.EXTRA_TEXT, text);
		return i;
	}
	
	@Override
	public String getPackageName() {
		return "jp.naver.line.android";
	}
	
	@Override
	protected Intent buildMarketIntent(Context context) {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		return new Intent(Intent.ACTION_VIEW, uri);
	}
}
