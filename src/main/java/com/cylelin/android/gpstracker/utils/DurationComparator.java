package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;

import java.util.Comparator;

/**
 * Ignition duration report rows in time order (getStartTime; rows without a time first).
 */
public class DurationComparator implements Comparator<IgnitionDurationReport> {

    @Override
    public int compare(IgnitionDurationReport a, IgnitionDurationReport b) {
        if (a.getStartTime() == null || b.getStartTime() == null) {
            return Boolean.compare(a.getStartTime() != null, b.getStartTime() != null);
        }
        return a.getStartTime().compareTo(b.getStartTime());
    }
}
