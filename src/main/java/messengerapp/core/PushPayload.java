/*
 * Reads one push Bundle into final fields at construction. The type checks compare "mt" to fixed
 * codes, with "0" as system. The delivery check compares "action", so one payload can pass both a
 * type check and the delivery check.
 */
package messengerapp.core;

import android.os.Bundle;

import java.util.Date;

public class PushPayload {
	public final Bundle extras;
	public final String payload;
	public final String action;
	
	public final String messageType;
	public final String messageId;
	public final String senderName;
	public final String senderId;
	public final int countdown;
	public final String dateText;
	public final Date date;
	public final long timestamp;
	
	public PushPayload(Bundle extras) {
		this.extras =  extras;
		payload = extras.getString("payload");
		action = extras.getString("action");
		
		messageType = extras.getString("mt");
		messageId = extras.getString("mid");
		senderName = extras.getString("sname");
		dateText = extras.getString("dt");
		senderId = extras.getString("sfid");
		
		// parse countdown
		int sec = 0;
		try {
			String str = extras.getString("countdown");
			sec = Integer.parseInt(str == null ? "0" : str);
		} catch (NumberFormatException e) {
			;
		}
		countdown = sec;
		
		// parse timestamp, falling back to the date text when "ts" is missing
		long time = extras.containsKey("ts") ? extras.getLong("ts", 0) : 0;
		// A "ts" of 0 is treated like a missing one. If the date text then cannot be parsed, date
		// stays null and timestamp is 0, so callers must allow a null date.
		if (time == 0) {
			date = DateUtils2.parseDateTime(dateText);
			time = (date == null) ? 0 : date.getTime();
		} else {
			date = new Date(time);
		}
		timestamp = time;
	}
	
	public boolean isDisplayable() {
		return "2".equals(messageType) || "1".equals(messageType) || "3".equals(messageType);
	}
	public boolean isRemoteText() {
		return "2".equals(messageType);
	}
	public boolean isInlineText() {
		return "1".equals(messageType);
	}
	public boolean isImage() {
		return "3".equals(messageType);
	}
	public boolean isSystem() {
		return "0".equals(messageType);
	}
	
	public boolean isDeliveryReport() {
		return "4".equals(action);
	}
}
