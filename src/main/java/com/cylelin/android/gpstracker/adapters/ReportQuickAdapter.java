/*
 * Renders rows of several report kinds in one adapter. Convert tests the item's class and fills
 * only the views that kind uses, so the layout passed in must match the report type in the list.
 * Summary and trip rows share distance, speed and fuel output through setBase, and the two
 * duration reports share setDuration. Every time goes through time and period, using a formatter
 * built once from the user. Events and positions carry only a device id, which deviceMap turns
 * into a name.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.BaseReport;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.DateFormatter;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rows of one report type in the row layout given (list_item_*_reports), times in the user's
 * pattern and distances in the user's unit. Rows without a device name (events, positions) take
 * it from deviceMap.
 */
public class ReportQuickAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Looked up by device id for event and position rows; an id not in the map shows as "Device
     * <id>".
     */
    private final Map<Long, Device> deviceMap;
    /**
     * Built once in the constructor, so later changes to the user's format reach only new
     * adapters.
     */
    private final DateTimeFormatter formatter;
    /**
     * The user's distance unit, handed to DateFormatter.formatDistance for each summary and trip
     * row.
     */
    private final String distanceUnit;

    @SuppressWarnings("unchecked")
    public <T> ReportQuickAdapter(List<T> reports, User user, int layoutId, Map<Long, Device> deviceMap) {
        // The unchecked cast lets one constructor accept a list of any report type. The list
        // itself becomes the adapter's data.
        super(layoutId, (List<Object>) reports);
        this.deviceMap = deviceMap;
        this.formatter = DateFormatter.forUser(user);
        this.distanceUnit = DateFormatter.getDistanceUnit(user);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The branches are tested in order and the first matching type wins. An item matching none
        // of them leaves its row unfilled.
        if (item instanceof SummaryReport) {
            SummaryReport report = (SummaryReport) item;
            setBase(helper, report);
            helper.setText(R.id.reportPeriod, period(report.getStartTime(), report.getEndTime()));
            helper.setText(R.id.reportEngineHours, "Engine: " + duration(report.getEngineHours()));
        } else if (item instanceof TripReport) {
            TripReport report = (TripReport) item;
            setBase(helper, report);
            helper.setText(R.id.reportPeriod, period(report.getStartTime(), report.getEndTime()));
            helper.setText(R.id.reportDuration, duration(report.getDuration()));
            // Trip rows join the start and end addresses with an arrow into one line.
            helper.setText(R.id.reportAddress, report.getStartAddress() + " → " + report.getEndAddress());
        } else if (item instanceof StopReport) {
            StopReport report = (StopReport) item;
            // Stop rows do not go through setBase, so they set the device name here and show no
            // distance, speed or fuel.
            helper.setText(R.id.reportDevice, report.getDeviceName());
            helper.setText(R.id.reportPeriod, period(report.getStartTime(), report.getEndTime()));
            helper.setText(R.id.reportDuration, duration(report.getDuration()));
            helper.setText(R.id.reportAddress, report.getAddress());
        } else if (item instanceof IgnitionDurationReport) {
            IgnitionDurationReport report = (IgnitionDurationReport) item;
            setDuration(helper, report.getDeviceName(), report.getStartTime(), report.getEndTime(), report.getDuration());
        } else if (item instanceof AcDurationReport) {
            AcDurationReport report = (AcDurationReport) item;
            setDuration(helper, report.getDeviceName(), report.getStartTime(), report.getEndTime(), report.getDuration());
        } else if (item instanceof Event) {
            Event event = (Event) item;
            helper.setText(R.id.reportDevice, deviceName(event.getDeviceId()));
            helper.setText(R.id.reportEvent, event.getShowName());
            helper.setText(R.id.reportTime, time(event.getEventTime()));
        } else if (item instanceof Position) {
            Position position = (Position) item;
            helper.setText(R.id.reportDevice, deviceName(position.getDeviceId()));
            helper.setText(R.id.reportTime, time(position.getFixTime()));
            // Locale.US keeps the decimal mark a dot whatever the device language; speed is
            // printed with one decimal as km/h.
            helper.setText(R.id.reportSpeed, String.format(Locale.US, "%.1f km/h", position.getSpeed()));
            helper.setText(R.id.reportAddress, position.getAddress());
        }
    }

    private void setBase(BaseViewHolder helper, BaseReport report) {
        helper.setText(R.id.reportDevice, report.getDeviceName());
        // The report distance is divided by 1000 before formatDistance renders it in the user's
        // unit.
        helper.setText(R.id.reportDistance, DateFormatter.formatDistance(distanceUnit, report.getDistance() / 1000, false));
        helper.setText(R.id.reportSpeed, String.format(Locale.US, "Avg %.1f / Max %.1f km/h",
                report.getAverageSpeed(), report.getMaxSpeed()));
        // Spent fuel is shown with two decimals and no unit.
        helper.setText(R.id.reportFuel, String.format(Locale.US, "Fuel: %.2f", report.getSpentFuel()));
    }

    private void setDuration(BaseViewHolder helper, String deviceName, DateTime start, DateTime end, long duration) {
        helper.setText(R.id.reportDevice, deviceName);
        helper.setText(R.id.reportPeriod, period(start, end));
        helper.setText(R.id.reportDuration, duration(duration));
    }

    private String deviceName(long deviceId) {
        Device device = deviceMap.get(deviceId);
        // An unknown device falls back to a label with the raw id, e.g. "Device 42".
        return device != null ? device.getName() : "Device " + deviceId;
    }

    private String time(DateTime time) {
        // A null time gives an empty string, so a period with no end shows just the start followed
        // by " - ".
        return time == null ? "" : formatter.print(time);
    }

    private String period(DateTime start, DateTime end) {
        return time(start) + " - " + time(end);
    }

    /** Milliseconds as "1h 05m". */
    private static String duration(long millis) {
        // Whole minutes are taken first, dropping seconds. For example, 3,930,000 ms is 65
        // minutes, which shows as "1h 05m". Hours have no cap, so 25 hours shows as "25h 00m".
        long minutes = millis / 60_000;
        return String.format(Locale.US, "%dh %02dm", minutes / 60, minutes % 60);
    }
}
