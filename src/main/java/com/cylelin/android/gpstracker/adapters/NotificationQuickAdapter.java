/*
 * Binds Notification items to notification rows. A calendar id is turned into a name through a map
 * of known calendars given at construction.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.ColorUtils;

import java.util.List;
import java.util.Map;

/**
 * The notifications list: per row the event type, the channels, whether it covers all devices,
 * and the calendar's name when one is set and the calendars are known.
 */
public class NotificationQuickAdapter extends BaseQuickAdapter<Notification, BaseViewHolder> {

    /**
     * May be null when calendars are not loaded; then no row shows a calendar name.
     */
    private final Map<Long, Calendar> calendarsById;

    public NotificationQuickAdapter(User user, List<Notification> data, Map<Long, Calendar> calendarsById) {
        super(R.layout.list_item_notification, data);
        this.calendarsById = calendarsById;
    }

    @Override
    protected void convert(BaseViewHolder helper, Notification item) {
        helper.setText(R.id.txtNotificationType, ColorUtils.toDisplayName(item.getType()));
        helper.setText(R.id.txtNotificators, item.getNotificators());
        // Notifications that do not cover all devices get an empty text, and the view stays
        // visible.
        helper.setText(R.id.txtAlways, item.isAlways() ? "All devices" : "");
        // A calendar id of 0 means none is set, so the map is not consulted. An id missing from
        // the map also yields an empty text.
        Calendar calendar = calendarsById == null || item.getCalendarId() == 0 ? null : calendarsById.get(item.getCalendarId());
        helper.setText(R.id.txtCalendar, calendar == null ? "" : calendar.getName());
    }
}
