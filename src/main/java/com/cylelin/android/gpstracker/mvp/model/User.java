/*
 * Holds a user account: identity and contact fields, map and display preferences, permission
 * switches, expiry and limits, a token and four points counters. Most fields have a getter and a
 * setter. administrator, creationTime, token and the points counters have getters only, so this
 * class can read them but not change them. The overloaded getZoom(int) is the only method with
 * logic: it picks the account's zoom or a caller's default.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * A user account as the server sends it. UI switches such as ui.disableReport travel in the
 * attributes.
 */
public class User extends ExtendedModel {

    private String name;
    private String username;
    private String password;
    private String email;
    private String phone;
    private String map;
    /**
     * The account's own map centre and zoom, matching the fields on Server; a zoom of 0 or less
     * counts as unset in getZoom(int).
     */
    private double latitude;
    private double longitude;
    private int zoom;
    private String coordinateFormat;
    private boolean twelveHourFormat;
    private boolean readonly;
    /**
     * Read-only here, because isAdministrator has no matching setter.
     */
    private boolean administrator;
    private boolean deviceReadonly;
    private boolean limitCommands;
    private boolean disabled;
    private boolean distributor;
    private boolean prepaid;
    /**
     * Null means no expiry time was given; nothing in this class compares it with the current
     * time.
     */
    private DateTime expirationTime;
    private DateTime creationTime;
    /**
     * Caps on devices and users. No bounds are checked, so zero or negative values are kept as
     * given.
     */
    private int deviceLimit;
    private int userLimit;
    /**
     * Read-only here; there is no setter.
     */
    private String token;
    /**
     * Maiden and revival points, one pair for users and one for devices. All four are read-only,
     * and this class does no arithmetic on them.
     */
    private int userMaidenPoints;
    private int userRevivalPoints;
    private int deviceMaidenPoints;
    private int deviceRevivalPoints;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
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

    /**
     * Returns the raw value, which may be 0; use getZoom(int) where a usable zoom is needed.
     */
    public int getZoom() {
        return zoom;
    }

    /**
     * The user's zoom, or defaultZoom when none is set.
     */
    public int getZoom(int defaultZoom) {
        // Any non-positive zoom falls back, including the 0 of an unset int field. With
        // defaultZoom 12, zoom 0 gives 12, zoom -1 also gives 12, and zoom 15 gives 15.
        return zoom > 0 ? zoom : defaultZoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public String getCoordinateFormat() {
        return coordinateFormat;
    }

    public void setCoordinateFormat(String coordinateFormat) {
        this.coordinateFormat = coordinateFormat;
    }

    public boolean isTwelveHourFormat() {
        return twelveHourFormat;
    }

    public void setTwelveHourFormat(boolean twelveHourFormat) {
        this.twelveHourFormat = twelveHourFormat;
    }

    public boolean isReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public boolean isAdministrator() {
        return administrator;
    }

    public boolean isDeviceReadonly() {
        return deviceReadonly;
    }

    public void setDeviceReadonly(boolean deviceReadonly) {
        this.deviceReadonly = deviceReadonly;
    }

    public boolean isLimitCommands() {
        return limitCommands;
    }

    public void setLimitCommands(boolean limitCommands) {
        this.limitCommands = limitCommands;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDistributor() {
        return distributor;
    }

    public void setDistributor(boolean distributor) {
        this.distributor = distributor;
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    public void setPrepaid(boolean prepaid) {
        this.prepaid = prepaid;
    }

    public DateTime getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    public DateTime getCreationTime() {
        return creationTime;
    }

    public int getDeviceLimit() {
        return deviceLimit;
    }

    public void setDeviceLimit(int deviceLimit) {
        this.deviceLimit = deviceLimit;
    }

    public int getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }

    public String getToken() {
        return token;
    }

    public int getUserMaidenPoints() {
        return userMaidenPoints;
    }

    public int getUserRevivalPoints() {
        return userRevivalPoints;
    }

    public int getDeviceMaidenPoints() {
        return deviceMaidenPoints;
    }

    public int getDeviceRevivalPoints() {
        return deviceRevivalPoints;
    }
}
