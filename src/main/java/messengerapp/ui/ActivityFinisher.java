/*
 * Finishes the given activity from any of three entry points: a dialog cancel, a click on any
 * dialog button, or being run as a Runnable.
 */
package messengerapp.ui;

import android.app.Activity;
import android.content.DialogInterface;

public final class ActivityFinisher implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, Runnable {
	private final Activity activity;
	
	public ActivityFinisher(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		run();
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		run();
	}
	
	@Override
	public void run() {
		activity.finish();
	}
}
