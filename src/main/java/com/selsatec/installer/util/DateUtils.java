/*
 * Every call builds a new SimpleDateFormat with Locale.US, so no formatter is shared across
 * threads and digits stay Western whatever the device language. The formatting helpers read the
 * clock through new Date() or Calendar.getInstance(). The parsing helpers return their input, or
 * false, instead of throwing on bad text.
 */
package com.selsatec.installer.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the app. The protocol and the pickers use "yyyy-MM-dd HH:mm:ss" for a moment and
 * "yyyy-MM-dd", "yyyy-MM" and "yyyy" for a day, a month and a year; the add and compare helpers
 * work on those layouts. All use the device time zone.
 */
public class DateUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    /** Query windows that are not picked by the user start this many days back. */
    private static final int DEFAULT_QUERY_DAYS = 100;

    private DateUtils() {
    }

    /**
     * Every formatter goes through here; the fixed locale stops the device language from changing
     * digits or month names.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String nowDateTime() {
        return format(DATE_TIME, new Date());
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String currentDateTimeString() {
        return format(DATE_TIME, new Date());
    }

    /** Now with milliseconds, "yyyy-MM-dd HH:mm:ss.SSS". */
    public static String nowDateTimeMillis() {
        return format(DATE_TIME + ".SSS", new Date());
    }

    /** Now as digits only, "yyyyMMddHHmmssSSS". */
    public static String compactNowMillis() {
        return format("yyyyMMddHHmmssSSS", new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String today() {
        return format(DATE, new Date());
    }

    /** The current year as "yyyy". */
    public static String currentYear() {
        return format("yyyy", new Date());
    }

    /** Now with any pattern of SimpleDateFormat, e.g. "yyyyMMdd". */
    public static String formatNow(String pattern) {
        return format(pattern, new Date());
    }

    /** The given date as "yyyyMMdd". */
    public static String formatCompactDate(Date date) {
        return format("yyyyMMdd", date);
    }

    /** "yyyy-MM-dd HH:mm:ss" of now minus the given days. */
    public static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls the month and year as needed; for example, 3 days back from the 2nd lands
        // on the 30th when the previous month has 31 days.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format(DATE_TIME, calendar.getTime());
    }

    /** Start of a query window that the user did not pick: 100 days back from now. */
    public static String defaultStartTime() {
        return daysAgo(DEFAULT_QUERY_DAYS);
    }

    /**
     * Pads a date such as "2015-3-5" to "2015-03-05". Text that does not parse comes back
     * unchanged.
     */
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return date;
        }
        SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d", Locale.US);
        // Non-lenient parsing makes impossible values such as month 13 or day 32 fail, so the text
        // comes back unchanged instead of rolling over.
        in.setLenient(false);
        try {
            // The one-letter pattern also reads text that is already padded, which then comes back
            // as it was; parse ignores any text after the date.
            return format(DATE, in.parse(date.trim()));
        } catch (ParseException e) {
            return date;
        }
    }

    /** "yyyy-MM-dd" plus the given days (negative goes back). */
    public static String addDays(String date, int days) {
        return add(date, DATE, Calendar.DAY_OF_MONTH, days);
    }

    /** "yyyy-MM" plus the given months (negative goes back). */
    public static String addMonths(String month, int months) {
        // Months roll into the year: December plus 1 gives January of the next year.
        return add(month, "yyyy-MM", Calendar.MONTH, months);
    }

    /** "yyyy" plus the given years (negative goes back). */
    public static String addYears(String year, int years) {
        return add(year, "yyyy", Calendar.YEAR, years);
    }

    /** Text that does not parse in the layout comes back unchanged. */
    private static String add(String text, String pattern, int field, int amount) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Left lenient, so an out-of-range part such as month 13 rolls forward instead of being
        // rejected before the add.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        try {
            Calendar calendar = Calendar.getInstance();
            // Fields missing from the layout default to their start; "yyyy-MM" reads as the first
            // day of the month, so month arithmetic never meets a day-31 overflow.
            calendar.setTime(format.parse(text));
            calendar.add(field, amount);
            // The same format writes the result, so the output keeps the input's layout.
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return text;
        }
    }

    /**
     * True when first is the same as or before second, both read with pattern. False when either
     * does not parse.
     */
    public static boolean isNotAfter(String first, String second, String pattern) {
        // Empty input on either side gives false.
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        try {
            // Equal moments give true, because only a strictly later first is excluded; precision
            // is that of pattern, so with "yyyy" two dates in one year compare as equal.
            return !format.parse(first).after(format.parse(second));
        } catch (ParseException e) {
            return false;
        }
    }
}
