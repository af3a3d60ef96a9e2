/*
 * Formats numbers for display with exactly two decimal places.
 */
package app.mobile.core.util;

import java.math.BigDecimal;

public class NumberFormatter {

    /**
     * Two decimals, rounded half-up, e.g. 7.456 to "7.46".
     */
    public static String format(double value) {
        // String.valueOf gives BigDecimal the short decimal text instead of the exact binary
        // value, so 2.675 becomes "2.68" where new BigDecimal(2.675) would give "2.67". HALF_UP
        // rounds ties away from zero, so -2.675 gives "-2.68".
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
