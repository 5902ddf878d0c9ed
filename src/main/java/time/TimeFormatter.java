package time;

import java.util.Locale;

/**
 * Formats a play time as "mm:ss", or "h:mm:ss" from one hour on.
 */
public final class TimeFormatter {

    /**
     * Milliseconds in one unit of the values given to format; 1 means they are milliseconds.
     */
    public final int unitMillis;

    public TimeFormatter(int unitMillis) {
        this.unitMillis = unitMillis;
    }

    public String format(long time) {
        long seconds = time * unitMillis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
