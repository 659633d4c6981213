package com.cylelin.android.gpstracker.utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.Arrays;
import java.util.List;

/**
 * Fills a spinner with the report types of the report screen, named as the screen switches on
 * them, Summary Report first. Each pick goes to the listener; with notifyFirst the first type is
 * also passed at once, as the first load. enabled false keeps the first type.
 */
public class ReportTypeSpinnerHelper {

    public interface Listener {
        void onReportTypeSelected(String reportType, boolean isFirstLoad);
    }

    public static final List<String> REPORT_TYPES = Arrays.asList("Summary Report", "Summary (Days)", "Event",
            "Stop Report", "Trip Report", "Ignition Report", "AC Report", "Route Report", "Position Report");

    public ReportTypeSpinnerHelper(MaterialSpinner spinner, Listener listener, boolean notifyFirst, boolean enabled) {
        spinner.setItems(REPORT_TYPES);
        spinner.setEnabled(enabled);
        spinner.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) ->
                listener.onReportTypeSelected(item, false));
        if (notifyFirst) {
            listener.onReportTypeSelected(REPORT_TYPES.get(0), true);
        }
    }
}
