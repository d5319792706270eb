/*
 * Parses UTC timestamp text of the form yyyy-MM-dd HH:mm:ss into Dates, and compares two Dates by
 * calendar day. Both parse methods go through one shared formatter, so they use the same pattern
 * and zone.
 */
package messengerapp.core;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils2 {
    public static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    static {
        // Only the date-time formatter is switched to UTC; dateFormat keeps the device's default
        // zone.
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static Date parseDateTime(String text) {
        return parseDateTimeOr(text, null);
    }

    /**
     * Only a parse error yields fallback; a null text throws NullPointerException from
     * DateFormat.parse.
     */
    public static Date parseDateTimeOr(String text, Date fallback) {
        try {
            return dateTimeFormat.parse(text);
        } catch (ParseException e) {
            return fallback;
        }
    }

    /**
     * A null on either side counts as different. The day fields are read in the device's default
     * zone, so two instants a few hours apart can fall on different days.
     */
    public static boolean isSameDate(Date left, Date right) {
        if (left == null || right == null) {
            return false;
        }

        Calendar lc = Calendar.getInstance();
        lc.setTime(left);
        Calendar rc = Calendar.getInstance();
        rc.setTime(right);

        for (int field : new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DATE}) {
            if (lc.get(field) != rc.get(field)) {
                return false;
            }
        }
        return true;
    }
}
