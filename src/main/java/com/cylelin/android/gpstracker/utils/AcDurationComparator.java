package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;

import java.util.Comparator;

/**
 * AC duration report rows in time order (getStartTime; rows without a time first).
 */
public class AcDurationComparator implements Comparator<AcDurationReport> {

    @Override
    public int compare(AcDurationReport a, AcDurationReport b) {
        if (a.getStartTime() == null || b.getStartTime() == null) {
            return Boolean.compare(a.getStartTime() != null, b.getStartTime() != null);
        }
        return a.getStartTime().compareTo(b.getStartTime());
    }
}
