package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.StopReport;

import java.util.Comparator;

/**
 * Stop report rows in time order (getStartTime; rows without a time first).
 */
public class StopReportComparator implements Comparator<StopReport> {

    @Override
    public int compare(StopReport a, StopReport b) {
        if (a.getStartTime() == null || b.getStartTime() == null) {
            return Boolean.compare(a.getStartTime() != null, b.getStartTime() != null);
        }
        return a.getStartTime().compareTo(b.getStartTime());
    }
}
