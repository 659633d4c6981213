package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.Event;

import java.util.Comparator;

/**
 * Event report rows in time order (getEventTime; rows without a time first).
 */
public class EventComparator implements Comparator<Event> {

    @Override
    public int compare(Event a, Event b) {
        if (a.getEventTime() == null || b.getEventTime() == null) {
            return Boolean.compare(a.getEventTime() != null, b.getEventTime() != null);
        }
        return a.getEventTime().compareTo(b.getEventTime());
    }
}
