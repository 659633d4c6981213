/*
 * Ties a notification dialog's spinners and check boxes to one Notification object, and each
 * listener writes the user's change straight into it. The caller's Notification therefore already
 * holds the edits when save is pressed. The caller sets the alarm and notificator type lists, then
 * calls bind. bind fills the spinners, selects the entries matching the notification's current
 * values and installs the listeners. showAlarms keeps the alarm spinner's visibility and the
 * "alarms" attribute in step with the chosen type.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.NotificationParser;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification dialog (dialog_notifications_add): event type, alarm type (for "alarm"
 * notifications, kept in the "alarms" attribute), all devices, calendar and the channels (web,
 * firebase). Each choice is written into the notification as it is made; bind shows the
 * notification's current values, a new notification starting with the first type.
 */
public class DialogNotificationHolder {

    /**
     * The type key compared, with equals, against the notification's type to decide whether the
     * alarm spinner shows.
     */
    private static final String ALARM = "alarm";

    private final Notification notification;

    private final List<Calendar> calendars;

    private final TextView saveLabel;

    private final MaterialSpinner typeSpinner;

    private final MaterialSpinner alarmSpinner;

    private final MaterialSpinner calendarSpinner;

    private final CheckBox alwaysCheck;

    private final CheckBox webCheck;

    private final CheckBox firebaseCheck;

    private final Button saveButton;

    /**
     * Empty until setAlarmTypes is called. bind reads it to fill the alarm spinner, and the
     * listener reads it to turn a picked position back into a key.
     */
    private List<KeyName> alarmTypes = new ArrayList<>();

    /**
     * bind fills the type spinner from this list. If the list is still empty, the spinner gets no
     * items and the notification's type is left unchanged.
     */
    private List<NotificationParser> notificatorTypes = new ArrayList<>();

    public DialogNotificationHolder(Notification notification, View view, List<Calendar> calendars) {
        this.notification = notification;
        this.calendars = calendars;
        saveLabel = view.findViewById(R.id.dialogHeader);
        typeSpinner = view.findViewById(R.id.typeSpinner);
        alarmSpinner = view.findViewById(R.id.alarmSpinner);
        calendarSpinner = view.findViewById(R.id.calendarSpinner);
        alwaysCheck = view.findViewById(R.id.chkAlways);
        webCheck = view.findViewById(R.id.chkWeb);
        firebaseCheck = view.findViewById(R.id.chkFirebase);
        saveButton = view.findViewById(R.id.btnSave);
    }

    /**
     * Must be called before bind, because the spinner items are built only there; a later call
     * doesn't refresh the alarm spinner.
     */
    public void setAlarmTypes(List<KeyName> alarmTypes) {
        this.alarmTypes = alarmTypes;
    }

    public void setNotificatorTypes(List<NotificationParser> notificatorTypes) {
        this.notificatorTypes = notificatorTypes;
    }

    public TextView getSaveLabel() {
        return saveLabel;
    }

    public Button getSaveButton() {
        return saveButton;
    }

    /**
     * Run once, after both list setters. Each spinner's position-to-key mapping assumes its list
     * keeps the order it had here.
     */
    public void bind() {
        List<String> typeNames = new ArrayList<>();
        int typeIndex = 0;
        for (int i = 0; i < notificatorTypes.size(); i++) {
            typeNames.add(notificatorTypes.get(i).getShowName());
            if (notificatorTypes.get(i).getKey().equals(notification.getType())) {
                // When several keys match, the last one wins. When none match, typeIndex stays 0,
                // so a notification whose type is unknown or null falls to the first type.
                typeIndex = i;
            }
        }
        typeSpinner.setItems(typeNames);
        if (!notificatorTypes.isEmpty()) {
            typeSpinner.setSelectedIndex(typeIndex);
            // The key is written back even when it already matched. This turns an unmatched type
            // into the first type's key, so the notification always holds a type shown in the
            // spinner.
            notification.setType(notificatorTypes.get(typeIndex).getKey());
        }
        // position indexes notificatorTypes directly, because the spinner items were built from
        // that list in the same order. The alarm spinner's visibility is then refreshed for the
        // new type.
        typeSpinner.setOnItemSelectedListener((view, position, id, item) -> {
            notification.setType(notificatorTypes.get(position).getKey());
            showAlarms();
        });

        alarmSpinner.setItems(alarmTypes);
        for (int i = 0; i < alarmTypes.size(); i++) {
            // The keys are compared as strings because the attribute is stored as
            // String.valueOf(key). With no match, the spinner keeps its default selection.
            if (String.valueOf(alarmTypes.get(i).getKey()).equals(notification.getString("alarms"))) {
                alarmSpinner.setSelectedIndex(i);
            }
        }
        alarmSpinner.setOnItemSelectedListener((view, position, id, item) ->
                notification.set("alarms", String.valueOf(alarmTypes.get(position).getKey())));
        // Run once here so that a notification already of the alarm type shows the spinner at once
        // and gets a default alarm key if it has none.
        showAlarms();

        // A null list hides the spinner and never touches the calendar id. An empty list still
        // shows the spinner, just with no items.
        if (calendars == null) {
            calendarSpinner.setVisibility(View.GONE);
        } else {
            List<String> calendarNames = new ArrayList<>();
            for (int i = 0; i < calendars.size(); i++) {
                calendarNames.add(calendars.get(i).getName());
            }
            calendarSpinner.setItems(calendarNames);
            for (int i = 0; i < calendars.size(); i++) {
                // With no matching id, the spinner keeps its default selection, and the calendar
                // id changes only when the user picks a calendar.
                if (calendars.get(i).getId() == notification.getCalendarId()) {
                    calendarSpinner.setSelectedIndex(i);
                }
            }
            calendarSpinner.setOnItemSelectedListener((view, position, id, item) ->
                    notification.setCalendarId(calendars.get(position).getId()));
        }

        alwaysCheck.setChecked(notification.isAlways());
        alwaysCheck.setOnCheckedChangeListener((button, checked) -> notification.setAlways(checked));
        bindChannel(webCheck, "web");
        bindChannel(firebaseCheck, "firebase");
    }

    /** The alarm spinner shows only for "alarm" notifications, which then need an alarm type. */
    private void showAlarms() {
        boolean alarm = ALARM.equals(notification.getType());
        alarmSpinner.setVisibility(alarm ? View.VISIBLE : View.GONE);
        // The attribute is filled only when it is absent, so a stored alarm choice survives
        // switching types. The key comes from the spinner's current index, which is the entry bind
        // selected or the spinner's default.
        if (alarm && notification.getString("alarms") == null && !alarmTypes.isEmpty()) {
            notification.set("alarms", String.valueOf(alarmTypes.get(alarmSpinner.getSelectedIndex()).getKey()));
        }
    }

    private void bindChannel(CheckBox check, String channel) {
        // The box starts checked exactly when the channel name is in the notification's channel
        // list, which the listener below then edits in place.
        check.setChecked(notification.getNotificatorsTypes().contains(channel));
        check.setOnCheckedChangeListener((button, checked) -> {
            // Removing before the conditional add means repeated toggles never stack copies:
            // checked leaves one entry, and unchecked removes one.
            notification.getNotificatorsTypes().remove(channel);
            if (checked) {
                notification.getNotificatorsTypes().add(channel);
            }
        });
    }
}
