package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.SummaryReport;

import java.util.Comparator;

/**
 * Summary report rows in time order (getStartTime; rows without a time first).
 */
public class SummaryReportComparator implements Comparator<SummaryReport> {

    @Override
    public int compare(SummaryReport a, SummaryReport b) {
        if (a.getStartTime() == null || b.getStartTime() == null) {
            return Boolean.compare(a.getStartTime() != null, b.getStartTime() != null);
        }
        return a.getStartTime().compareTo(b.getStartTime());
    }
}
