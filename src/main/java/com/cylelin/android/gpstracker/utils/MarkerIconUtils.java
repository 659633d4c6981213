package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;

/**
 * Marker icons and titles of a device on the maps.
 */
public final class MarkerIconUtils {

    private MarkerIconUtils() {
    }

    /**
     * The drawable name of a device's marker: its category (default "car") and its state, e.g.
     * "marker_car_moving", "marker_car_idle" (ignition on, standing), "marker_car_stopped" or
     * "marker_car_offline". Without withState only "marker_" + category.
     */
    public static String getImageName(User user, Position position, Device device, boolean withState, boolean selected) {
        String category = device == null || StringUtils.isBlank(device.getCategory()) ? "car" : device.getCategory();
        String name = "marker_" + category;
        if (!withState) {
            return name;
        }
        if (device != null && "offline".equals(device.getStatus())) {
            return name + "_offline";
        }
        if (position != null && position.getBooleanValue("motion")) {
            return name + "_moving";
        }
        if (position != null && position.getBooleanValue("ignition")) {
            return name + "_idle";
        }
        return name + "_stopped";
    }

    /**
     * A marker's title: the device name and, when asked, the position's address and speed, e.g.
     * "Van 1 - Ring Road North (22 km/h)".
     */
    public static String getMarkerTitle(User user, Position position, Device device, boolean withAddress, boolean withSpeed) {
        StringBuilder title = new StringBuilder(device == null ? "" : device.getName());
        if (withAddress && position != null && StringUtils.isNotBlank(position.getAddress())) {
            title.append(" - ").append(position.getAddress());
        }
        if (withSpeed && position != null) {
            title.append(" (").append(Math.round(position.getSpeed() * DateFormatter.KM_PER_NAUTICAL_MILE)).append(" km/h)");
        }
        return title.toString();
    }
}
