/*
 * Hour and minute of a day, taken either from the current local time or from given values.
 * toMinutes gives minutes since midnight, so 07:30 gives 450.
 */
package messengerapp.core;

import java.util.Calendar;

public class TimeOfDay {
    public int hour;
    public int minute;

    public TimeOfDay() {
        // 現在時刻で初期化する。
        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
    }

    public TimeOfDay(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int toMinutes() {
        return hour * 60 + minute;
    }
}
