/*
 * Shape of a share destination: its package and share intent.
 */
package messengerapp.share;

import android.content.Context;
import android.content.Intent;

public interface ShareTarget {
	public Intent getShareIntent(Context context);
	public String getPackageName();
}
