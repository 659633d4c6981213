package com.cylelin.android.gpstracker.utils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Dates as the server takes them in requests.
 */
public final class DateConverter {

    private DateConverter() {
    }

    /** ISO 8601 in UTC, e.g. "2024-03-01T18:30:00.000Z" (safe in a URL as it is). */
    public static String format(DateTime dateTime) {
        return dateTime.toDateTime(DateTimeZone.UTC).toString();
    }

    /** A date as the lists show it, e.g. "01-03-2024". */
    public static String toDisplayFormat(DateTime dateTime) {
        return dateTime.toString("dd-MM-yyyy");
    }

    // The same format under the names the map screens use.
    public static String toDateString(DateTime dateTime) {
        return format(dateTime);
    }

    public static String toServerDate(DateTime dateTime) {
        return format(dateTime);
    }
}
