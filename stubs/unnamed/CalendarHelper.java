// Stand-in for a date-format helper (Material date-picker style, not in material 1.0.0): the statics DateUtils calls.
package unnamed;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class CalendarHelper {
    private CalendarHelper() {}

    /** A date format for the locale; the skeleton is not interpreted here. */
    public static DateFormat getFormat(String skeleton, Locale locale) {
        return getDateFormat(DateFormat.MEDIUM, locale);
    }

    public static DateFormat getDateFormat(int style, Locale locale) {
        DateFormat format = DateFormat.getDateInstance(style, locale);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static Calendar now() {
        return getCalendar(null);
    }

    /** A UTC calendar, copied from the given one when there is one. */
    public static Calendar getCalendar(Calendar from) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (from != null) calendar.setTimeInMillis(from.getTimeInMillis());
        return calendar;
    }

    /** From start, steps by step until a character of chars is found; returns that index (or the end it ran off). */
    public static int findIndex(int step, int start, String pattern, String chars) {
        int i = start;
        while (i >= 0 && i < pattern.length() && chars.indexOf(pattern.charAt(i)) == -1) i += step;
        return i;
    }
}
