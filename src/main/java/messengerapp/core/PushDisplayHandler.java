/*
 * Shows server-driven pushes that carry a display_type key: the parsed type is a bit mask choosing
 * notification, dialog and toast. A play_sound or vibrate value of "true" adds sound or vibration.
 */
package messengerapp.core;

import android.content.Context;
import android.os.Bundle;

import common.push.v3.display.DisplayTypeParser;
import common.push.v3.display.PushDisplayer;

public class PushDisplayHandler implements PushMessageListener {
	private Context context;
	
	public PushDisplayHandler(Context context) {
		this.context = context;
	}
	
	/**
	 * @return true if the display type is detected.
	 */
	@Override
	public boolean onMessage(Bundle extras) {
		if (!extras.containsKey("display_type")) return false;
		int type = DisplayTypeParser.parse(extras);
		if (type == -1) {
			return true; // unknown type
		}
		// Each bit is tested on its own, so a type of 3 shows both a notification and a dialog.
		if ((type & 0x01) > 0) {
			PushDisplayer.showNotification(context, extras);
		}
		if ((type & 0x02) > 0) {
			PushDisplayer.showDialog(context, extras);
		}
		if ((type & 0x04) > 0) {
			PushDisplayer.showToast(context, extras);
		}
		if ("true".equals(extras.getString("play_sound"))) {
			PushDisplayer.playSound(context, extras);
		}
		if ("true".equals(extras.getString("vibrate"))) {
			PushDisplayer.vibrate(context, extras);
		}
		return true;
	}
}
