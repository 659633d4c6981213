package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Distance and date display in the user's units. Distances are kilometres unless a method says
 * otherwise; positions carry an odometer in metres under "totalDistance".
 */
public final class DateFormatter {

    private static final double KM_PER_MILE = 1.609344;
    /** Also the km/h in one knot, the unit of a position's speed. */
    public static final double KM_PER_NAUTICAL_MILE = 1.852;

    private DateFormatter() {
    }

    /**
     * The distance covered by positions: the odometer at the last position minus the one at the
     * first, or with stepwise set the sum of the straight lines between successive positions. An
     * odometer reset gives a negative value. inMiles gives miles instead of kilometres.
     */
    public static double calculateDistance(List<Position> positions, boolean inMiles, boolean stepwise) {
        double km = 0;
        if (positions.size() > 1) {
            if (stepwise) {
                for (int i = 1; i < positions.size(); i++) {
                    km += getDistance(positions.get(i - 1), positions.get(i), false);
                }
            } else {
                km = (positions.get(positions.size() - 1).getDouble("totalDistance") - positions.get(0).getDouble("totalDistance")) / 1000.0;
            }
        }
        return inMiles ? km / KM_PER_MILE : km;
    }

    /** The straight-line (great-circle) distance between two positions. */
    public static double getDistance(Position from, Position to, boolean inMiles) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double km = 6371.0088 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return inMiles ? km / KM_PER_MILE : km;
    }

    /** The user's distance unit: "km" (default), "mi" or "nmi". */
    public static String getDistanceUnit(User user) {
        String unit = user == null ? null : user.getString("distanceUnit");
        return unit == null || unit.isEmpty() ? "km" : unit;
    }

    /** km shown in unit, with one decimal when compact and two otherwise. */
    public static String formatDistance(String unit, double km, boolean compact) {
        double value = "mi".equals(unit) ? km / KM_PER_MILE : "nmi".equals(unit) ? km / KM_PER_NAUTICAL_MILE : km;
        return String.format(Locale.US, compact ? "%.1f %s" : "%.2f %s", value, unit == null ? "km" : unit);
    }

    /** The date and time pattern for the user's clock (12 or 24 hours). */
    public static String getDateFormat(User user) {
        return user != null && user.isTwelveHourFormat() ? "dd-MM-yyyy hh:mm:ss a" : "dd-MM-yyyy HH:mm:ss";
    }

    /** Now as a file-name part, e.g. "20240301-183000". */
    public static String currentTimestamp() {
        return DateTime.now().toString("yyyyMMdd-HHmmss");
    }

    /** The user's date and time pattern (getDateFormat) as a formatter. */
    public static DateTimeFormatter forUser(User user) {
        return DateTimeFormat.forPattern(getDateFormat(user));
    }

    /** Fuel in litres as shown on the maps, e.g. "12.5 L" ("12.5" when compact). */
    public static String formatFuel(User user, double litres, boolean compact) {
        String value = String.format(Locale.US, "%.1f", litres);
        return compact ? value : value + " L";
    }

    /** The user's time zone id (the "timezone" attribute), else the phone's. */
    public static String getTimeZone(User user) {
        String zone = user == null ? null : user.getString("timezone");
        return zone == null || zone.isEmpty() ? DateTimeZone.getDefault().getID() : zone;
    }

    /** A date and time in the user's pattern (getDateFormat); empty for none. */
    public static String format(User user, DateTime time) {
        return time == null ? "" : forUser(user).print(time);
    }

    public static String formatDate(User user, DateTime time) {
        return format(user, time);
    }

    /** The periods offered by the period picker, by name. */
    public static List<String> getPeriodOptions(User user) {
        return Arrays.asList("Today", "Yesterday", "This Week", "This Month", "Custom");
    }
}
