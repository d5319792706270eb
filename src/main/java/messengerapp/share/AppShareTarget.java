/*
 * Chooses between sharing to an app and sending the user to its store page: getShareIntent asks
 * isInstalled, then calls the subclass's share or market builder.
 */
package messengerapp.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public abstract class AppShareTarget implements ShareTarget {
	protected abstract Intent buildShareIntent(Context context);
	
	protected abstract Intent buildMarketIntent(Context context);
	
	@Override
	public Intent getShareIntent(Context context) {
		return isInstalled(context) ? buildShareIntent(context) : buildMarketIntent(context);
	}
	
	public boolean isInstalled(Context context) {
		PackageManager pm = context.getPackageManager();
		boolean found;
		try {
			// Looks up getPackageName; NameNotFoundException is the only not-installed signal
			// here.
			pm.getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
			found = true;
		} catch (PackageManager.NameNotFoundException e) {
			found = false;
		}
		return found;
	}
}
