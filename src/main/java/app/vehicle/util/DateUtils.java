/*
 * Turns the server's numeric texts into display strings and converts date texts into timestamps.
 * Every method parses its input, so a non-numeric text throws NumberFormatException.
 */
package app.vehicle.util;

import app.mobile.core.util.NumberFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * Seconds to "1小时30分钟", or "30分钟" under an hour.
     */
    public static String formatDuration(String seconds) {
        // The seconds may carry a fraction, so they are parsed as a double and truncated; 5430.9
        // gives total 5430, hours 1 and minutes (90 % 60) = 30, which reads "1小时30分钟".
        long total = (long) Double.parseDouble(seconds);
        long hours = total / 3600;
        // Leftover seconds are dropped, so 59 seconds reads "0分钟".
        long minutes = (total / 60) % 60;
        return hours >= 1 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }

    /**
     * Millilitres to litres, e.g. "1500" to "1.50L".
     */
    public static String formatFuel(String millilitres) {
        return NumberFormatter.format(Double.parseDouble(millilitres) / 1000) + "L";
    }

    /**
     * Metres to kilometres, e.g. "12345" to "12.35km".
     */
    public static String formatDistance(String metres) {
        return NumberFormatter.format(Double.parseDouble(metres) / 1000) + "km";
    }

    /**
     * Milliseconds to yyyy-MM-dd.
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(millis);
    }

    /**
     * yyyy-MM-dd HH:mm:ss to milliseconds.
     */
    public static long parseTime(String time) {
        // TimeUtil returns "0" for unparsable text, so a bad time yields 0 rather than an
        // exception.
        return Long.parseLong(TimeUtil.toTimestamp(time, ""));
    }
}
