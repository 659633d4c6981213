package com.cylelin.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A notification rule: an event type, whether it applies to all devices, an optional calendar,
 * and the channels (notificators, comma-separated, e.g. "web,firebase") it is sent through.
 */
public class Notification extends ExtendedModel {

    private String type;
    private boolean always;
    private long calendarId;
    private String notificators;
    /** The channels as a list, for editing; see getNotificatorsTypes and setNotificatorsTypes. */
    private transient List<String> notificatorsTypes;
    private transient String showName;
    private transient String calendarName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isAlways() {
        return always;
    }

    public void setAlways(boolean always) {
        this.always = always;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public String getNotificators() {
        return notificators;
    }

    /**
     * The channel list, split from notificators on first use. Changes to the list reach
     * notificators through setNotificatorsTypes.
     */
    public List<String> getNotificatorsTypes() {
        if (notificatorsTypes == null) {
            notificatorsTypes = new ArrayList<>();
            if (notificators != null) {
                for (String notificator : notificators.split(",")) {
                    if (!notificator.trim().isEmpty()) {
                        notificatorsTypes.add(notificator.trim());
                    }
                }
            }
        }
        return notificatorsTypes;
    }

    /**
     * Joins the channel list back into notificators, ready to send.
     */
    public void setNotificatorsTypes() {
        StringBuilder joined = new StringBuilder();
        for (String notificator : getNotificatorsTypes()) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(notificator);
        }
        notificators = joined.toString();
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }
}
