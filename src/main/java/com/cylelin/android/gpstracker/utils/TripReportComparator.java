package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.TripReport;

import java.util.Comparator;

/**
 * Trip report rows in time order (getStartTime; rows without a time first).
 */
public class TripReportComparator implements Comparator<TripReport> {

    @Override
    public int compare(TripReport a, TripReport b) {
        if (a.getStartTime() == null || b.getStartTime() == null) {
            return Boolean.compare(a.getStartTime() != null, b.getStartTime() != null);
        }
        return a.getStartTime().compareTo(b.getStartTime());
    }
}
