/*
 * Holds the server-wide settings as plain fields. These are the permission switches, the map
 * defaults (map type, Bing key, tile URL, centre, zoom), the display formats and the announcement
 * text. Every field except the announcement has both a getter and a setter; the announcement can
 * only be read through this class.
 */
package com.cylelin.android.gpstracker.mvp.model;

/**
 * The server's settings: defaults for maps and users, and the announcement shown at start.
 */
public class Server {

    private boolean registration;
    private boolean readonly;
    private boolean deviceReadonly;
    private boolean limitCommands;
    private boolean forceSettings;
    private String map;
    private String bingKey;
    private String mapUrl;
    /**
     * Default map centre and zoom. User carries the same three fields, and User.getZoom(int) falls
     * back to a passed-in zoom when the user's own zoom is not positive.
     */
    private double latitude;
    private double longitude;
    private int zoom;
    private boolean twelveHourFormat;
    /**
     * A free-form string; no set of allowed values is enforced here.
     */
    private String coordinateFormat;
    /**
     * Raw text. AnnouncementFormatter.format trims it and turns each newline into <br>, and
     * returns null for null.
     */
    private String announcement;

    /**
     * Boolean accessors here use the get prefix, while User uses is, so code moving between the
     * two models must use the matching names.
     */
    public boolean getRegistration() {
        return registration;
    }

    public void setRegistration(boolean registration) {
        this.registration = registration;
    }

    public boolean getReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public boolean getDeviceReadonly() {
        return deviceReadonly;
    }

    public void setDeviceReadonly(boolean deviceReadonly) {
        this.deviceReadonly = deviceReadonly;
    }

    public boolean getLimitCommands() {
        return limitCommands;
    }

    public void setLimitCommands(boolean limitCommands) {
        this.limitCommands = limitCommands;
    }

    public boolean getForceSettings() {
        return forceSettings;
    }

    public void setForceSettings(boolean forceSettings) {
        this.forceSettings = forceSettings;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getBingKey() {
        return bingKey;
    }

    public void setBingKey(String bingKey) {
        this.bingKey = bingKey;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public boolean getTwelveHourFormat() {
        return twelveHourFormat;
    }

    public void setTwelveHourFormat(boolean twelveHourFormat) {
        this.twelveHourFormat = twelveHourFormat;
    }

    public String getCoordinateFormat() {
        return coordinateFormat;
    }

    public void setCoordinateFormat(String coordinateFormat) {
        this.coordinateFormat = coordinateFormat;
    }

    /**
     * The announcement has no setter, so it cannot be changed through this class.
     */
    public String getAnnouncement() {
        return announcement;
    }
}
