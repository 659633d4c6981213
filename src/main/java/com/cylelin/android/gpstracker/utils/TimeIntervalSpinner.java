package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a spinner with periods ending now or earlier: Today, Yesterday, Last 7 Days, with
 * monthPeriods also This Month and Last Month, with custom also Custom. It starts at "Select
 * Time", which stands for no period. A picked period goes to the listener and the spinner shows
 * it in the formatter's pattern; Custom only tells the listener, which picks the period itself,
 * and stays in the list to be picked again.
 */
public class TimeIntervalSpinner {

    public interface Listener {
        /** interval is null when "Select Time" is picked again. */
        void onIntervalSelected(CustomDateTimeInterval interval);

        void onCustomSelected();
    }

    public static final String SELECT = "Select Time";
    public static final String TODAY = "Today";
    public static final String YESTERDAY = "Yesterday";
    public static final String LAST_7_DAYS = "Last 7 Days";
    public static final String THIS_MONTH = "This Month";
    public static final String LAST_MONTH = "Last Month";
    public static final String CUSTOM = "Custom";

    public TimeIntervalSpinner(MaterialSpinner spinner, Listener listener, DateTimeFormatter formatter,
                               boolean monthPeriods, boolean custom) {
        List<String> items = new ArrayList<>();
        items.add(SELECT);
        items.add(TODAY);
        items.add(YESTERDAY);
        items.add(LAST_7_DAYS);
        if (monthPeriods) {
            items.add(THIS_MONTH);
            items.add(LAST_MONTH);
        }
        if (custom) {
            items.add(CUSTOM);
        }
        spinner.setItems(items);
        // a spinner filled again keeps its old index, which its new list doesn't hide
        spinner.setSelectedIndex(0);
        spinner.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> {
            if (CUSTOM.equals(item)) {
                // back on the first item, so that Custom stays in the list and can be picked again
                spinner.setSelectedIndex(0);
                spinner.setText(CUSTOM);
                listener.onCustomSelected();
                return;
            }
            CustomDateTimeInterval interval = periodOf(item);
            listener.onIntervalSelected(interval);
            if (interval != null) {
                spinner.setText(formatter.print(interval.getFrom()) + " - " + formatter.print(interval.getTo()));
            }
        });
    }

    /** The period a spinner item names, in the device's time zone; null for "Select Time". */
    public static CustomDateTimeInterval periodOf(String item) {
        DateTime now = DateTime.now();
        DateTime today = now.withTimeAtStartOfDay();
        DateTime from;
        DateTime to = now;
        switch (item) {
            case TODAY:
                from = today;
                break;
            case YESTERDAY:
                from = today.minusDays(1);
                to = today.minusMillis(1);
                break;
            case LAST_7_DAYS:
                from = now.minusDays(7);
                break;
            case THIS_MONTH:
                from = today.withDayOfMonth(1);
                break;
            case LAST_MONTH:
                from = today.withDayOfMonth(1).minusMonths(1);
                to = today.withDayOfMonth(1).minusMillis(1);
                break;
            default:
                return null;
        }
        CustomDateTimeInterval interval = new CustomDateTimeInterval();
        interval.setFrom(from);
        interval.setTo(to);
        interval.setTimezone(DateTimeZone.getDefault().getID());
        return interval;
    }

    /** The listener under the device list's names: a period, or none when "Select Time" is picked again. */
    public interface OnIntervalChangeListener extends Listener {
        void onDateRangeSelected(CustomDateTimeInterval interval);

        void onIntervalCleared();

        @Override
        default void onIntervalSelected(CustomDateTimeInterval interval) {
            if (interval == null) {
                onIntervalCleared();
            } else {
                onDateRangeSelected(interval);
            }
        }

        @Override
        default void onCustomSelected() {
        }
    }
}
