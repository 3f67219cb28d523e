/*
 * Parses two date-time strings and keeps the difference between them in milliseconds.
 */
package common.util;

/**
 * The time between two DateTime strings.
 */
public class TimeDiff {

    private final long millis;

    private TimeDiff(long millis) {
        this.millis = millis;
    }

    public static TimeDiff between(String from, String to) {
        // The result is to minus from, so it is negative when to is earlier. Bad text throws
        // IllegalArgumentException.
        return new TimeDiff(DateTime.parse(to).getTimestamp() - DateTime.parse(from).getTimestamp());
    }

    public int getSeconds() {
        // Truncates toward zero: 5999 ms gives 5 seconds.
        return (int) (millis / 1000);
    }

    public int getHours() {
        return (int) (millis / 3600000);
    }
}
