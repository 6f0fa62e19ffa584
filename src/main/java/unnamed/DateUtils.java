/*
 * Formats millisecond timestamps as date strings through CalendarHelper. Each method picks its
 * formatter by API level: from API 24 a pattern-based format from CalendarHelper.getFormat, and
 * below that a java.text style, FULL or MEDIUM. formatSmart compares the current year with the
 * timestamp's year, calling formatWithoutYear for the current year and formatDate otherwise. Below
 * API 24, formatWithoutYear edits the MEDIUM pattern by cutting out a span located with
 * CalendarHelper.findIndex.
 */
package unnamed;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and Time related helper methods
 */
public final class DateUtils {

    /**
     * @param millis The date
     */
    public static String formatLongDateDefault(long millis) {
        Locale locale = Locale.getDefault();
        String dateFormat;
        // Below API 24 the FULL style is used, so the result can include the weekday and full
        // month name.
        if (Build.VERSION.SDK_INT >= 24) {
            dateFormat = CalendarHelper.getFormat("", locale).format(new Date(millis));
        } else {
            dateFormat = CalendarHelper.getDateFormat(SimpleDateFormat.FULL, locale).format(new Date(millis));
        }
        return dateFormat;
    }

    /**
     * @param millis The date
     */
    public static String formatDate(long millis, Locale locale) {
        String dateFormat;
        if (Build.VERSION.SDK_INT >= 24) {
            dateFormat = CalendarHelper.getFormat("", locale).format(new Date(millis));
        } else {
            // MEDIUM style here, unlike the FULL style of the two long formatters.
            dateFormat = CalendarHelper.getDateFormat(SimpleDateFormat.MEDIUM, locale).format(new Date(millis));
        }
        return dateFormat;
    }

    /**
     * @param millis The date
     */
    public static String formatLongDate(long millis) {
        Locale locale = Locale.getDefault();
        String dateFormat;
        // Same steps and formatters as formatLongDateDefault.
        if (Build.VERSION.SDK_INT >= 24) {
            dateFormat = CalendarHelper.getFormat("", locale).format(new Date(millis));
        } else {
            dateFormat = CalendarHelper.getDateFormat(SimpleDateFormat.FULL, locale).format(new Date(millis));
        }
        return dateFormat;
    }

    /**
     * Omits the year when the date falls in the current year.
     *
     * @param millis The date
     */
    public static String formatSmart(long millis) {
        Calendar current = CalendarHelper.now();
        Calendar chosen = CalendarHelper.getCalendar(null);
        chosen.setTimeInMillis(millis);
        // Only YEAR is compared, so any date in the current calendar year, whether past or future,
        // takes the year-less format.
        boolean isSameYear = current.get(Calendar.YEAR) == chosen.get(Calendar.YEAR);
        if (isSameYear) {
            return formatWithoutYear(millis, Locale.getDefault());
        } else {
            return formatDate(millis, Locale.getDefault());
        }
    }

    /**
     * @param millis The date
     */
    public static String formatWithoutYear(long millis, Locale locale) {
        if (Build.VERSION.SDK_INT >= 24) {
            return CalendarHelper.getFormat("", locale).format(new Date(millis));
        }
        // The cast requires the helper to return a SimpleDateFormat; any other DateFormat throws
        // ClassCastException.
        SimpleDateFormat dateFormat = (SimpleDateFormat) CalendarHelper.getDateFormat(SimpleDateFormat.MEDIUM, locale);
        String pattern = dateFormat.toPattern();
        int index = CalendarHelper.findIndex(1, 0, pattern, "");
        // An index equal to the pattern length counts as not found, and the pattern is then
        // applied unchanged.
        if (index < pattern.length()) {
            int indexNext = CalendarHelper.findIndex(1, index, pattern, "");
            // The +1 makes the cut begin just after the position found by the backward search.
            int indexPrev = CalendarHelper.findIndex(-1, index, pattern, (indexNext < pattern.length() ? "" : "")) + 1;
            // replace removes every occurrence of the cut span, not only the one at indexPrev, and
            // puts a space in each place; trim then drops spaces left at either end.
            pattern = pattern.replace(pattern.substring(indexPrev, indexNext), " ").trim();
        }
        dateFormat.applyPattern(pattern);
        return dateFormat.format(new Date(millis));
    }
}
