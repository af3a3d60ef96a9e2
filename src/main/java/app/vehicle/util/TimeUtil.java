/*
 * Parses date-time texts into millisecond timestamps, returned as text, using a China-locale
 * SimpleDateFormat in the device's default time zone.
 */
package app.vehicle.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {

    /**
     * A date-time text to its millisecond timestamp as text; an empty pattern means
     * yyyy-MM-dd HH:mm:ss. Unparsable text gives "0".
     */
    public static String toTimestamp(String time, String pattern) {
        try {
            // A new formatter is made per call; any failure, including a null time or a null or
            // wrong pattern, is caught and becomes "0".
            return String.valueOf(new SimpleDateFormat(pattern.equals("") ? "yyyy-MM-dd HH:mm:ss" : pattern, Locale.CHINA).parse(time).getTime());
        } catch (Exception e) {
            return "0";
        }
    }

    public static String formatTime(String time, String pattern) {
        // Returns the same timestamp text as toTimestamp.
        return toTimestamp(time, pattern);
    }
}
