/*
 * Wraps a Calendar for the device's default time zone and converts it to and from fixed text
 * patterns. parse reads the date-time pattern, and the formatters write it back. startOfDay and
 * addDaysToString work on copies, so every instance keeps its own moment. Duration turns a count
 * of seconds into hour and minute text.
 */
package common.util;

import android.content.Context;

import com.mcu.game.mom.play.game.free.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A local date and time, written as "yyyy-MM-dd HH:mm:ss".
 */
public class DateTime {

    /**
     * parse and toDateTimeString use the same pattern, so text written by one can be read back by
     * the other.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    private final Calendar calendar;

    private DateTime(Calendar calendar) {
        this.calendar = calendar;
    }

    public static DateTime now() {
        return new DateTime(Calendar.getInstance());
    }

    public static DateTime parse(String text) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Locale.US keeps the digits and separators independent of the device language. Text
            // whose start does not match the pattern throws ParseException, which is rethrown
            // unchecked with the text as the message.
            calendar.setTime(new SimpleDateFormat(DATE_TIME, Locale.US).parse(text));
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
        return new DateTime(calendar);
    }

    public static Duration duration(int seconds) {
        return new Duration(seconds);
    }

    private String format(String pattern) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is ever shared.
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    public DateTime startOfDay() {
        // Clones the calendar so the receiver keeps its time. Only the time fields are zeroed,
        // which gives midnight of the same day.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return new DateTime(day);
    }

    public String addDaysToString(int days) {
        Calendar day = (Calendar) calendar.clone();
        // Calendar.add carries over month and year ends: adding 1 to a month's last day gives the
        // next month's first, and negative days go back.
        day.add(Calendar.DAY_OF_MONTH, days);
        return new DateTime(day).toDateTimeString();
    }

    public String toDateTimeString() {
        return format(DATE_TIME);
    }

    public String toDateString() {
        return format(DATE);
    }

    /**
     * Milliseconds since 1970.
     */
    public long getTimestamp() {
        return calendar.getTimeInMillis();
    }

    /**
     * A length of time, shown in hours and minutes.
     */
    public static class Duration {

        private final int seconds;

        private Duration(int seconds) {
            this.seconds = seconds;
        }

        public String format(Context context) {
            // Example: 5400 seconds gives hours 1 and minutes 30, so the hours string is used.
            // 1799 seconds gives 0 and 29, so the minutes string is used. Leftover seconds are
            // dropped, so anything under 60 shows 0 minutes.
            int hours = seconds / 3600;
            int minutes = seconds % 3600 / 60;
            if (hours > 0) {
                return context.getString(R.string.kit_duration_hours, hours, minutes);
            }
            return context.getString(R.string.kit_duration_minutes, minutes);
        }
    }
}
