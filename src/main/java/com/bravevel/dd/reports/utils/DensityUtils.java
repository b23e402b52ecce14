package com.bravevel.dd.reports.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sizes in pixels and numbers, prices and dates as shown to the user.
 */
public class DensityUtils {

    public static int toPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A count as shown on the cards: with abbreviate, 1234 becomes "1.2K", 5600000 "5.6M" and
     * 7100000000 "7.1B". Text that is not a number (such as "?") is returned as it is.
     */
    public static String formatNumber(String number, boolean abbreviate) {
        if (number == null) {
            return "";
        }
        long value;
        try {
            value = Long.parseLong(number.trim());
        } catch (NumberFormatException e) {
            return number;
        }
        if (!abbreviate || Math.abs(value) < 1000) {
            return String.valueOf(value);
        }
        String[] units = {"K", "M", "B"};
        BigDecimal thousand = BigDecimal.valueOf(1000);
        BigDecimal scaled = BigDecimal.valueOf(value);
        int unit = -1;
        // Rounded first, so that 999999 shows as 1M rather than 1000K.
        while (unit < units.length - 1 && scaled.abs().setScale(1, RoundingMode.HALF_UP).compareTo(thousand) >= 0) {
            scaled = scaled.divide(thousand);
            unit++;
        }
        return scaled.setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }

    /** value rounded half up to digits decimals. */
    public static String formatDecimal(double value, int digits) {
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /** A price with two decimals, e.g. 4.99. */
    public static String formatPrice(float price) {
        return formatDecimal(price, 2);
    }

    /** A date given in milliseconds, as yyyy-MM-dd. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
