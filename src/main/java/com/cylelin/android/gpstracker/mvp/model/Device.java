/*
 * Holds a tracker device's identity, state, group, contact details and lifetime times, plus the
 * attributes it inherits from ExtendedModel. Besides the plain accessors, it works out when the
 * device's validity ends by taking the later of the expiration and pre-expiry times. That derived
 * time is null only when both are null.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * A tracker device. Flags such as parkingMode, commandPermission, speedLimit and driverName
 * travel in the attributes.
 */
public class Device extends ExtendedModel {

    private String name;
    private String uniqueId;
    private String status;
    private DateTime lastUpdate;
    private long groupId;
    private String phone;
    private String model;
    private String contact;
    private String category;
    private DateTime creationTime;
    private DateTime expirationTime;
    private DateTime preExpiryTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DateTime getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(DateTime lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public DateTime getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(DateTime creationTime) {
        this.creationTime = creationTime;
    }

    public DateTime getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    /**
     * Returns the stored pre-expiry time alone. getExpiryTimeIncludingPreExpiry compares it with
     * the expiration time.
     */
    public DateTime fetchPreExpiryTime() {
        return preExpiryTime;
    }

    public void setPreExpiryTime(DateTime preExpiryTime) {
        this.preExpiryTime = preExpiryTime;
    }

    /**
     * The later of the expiration time and the pre-expiry time, or null when neither is set.
     */
    public DateTime getExpiryTimeIncludingPreExpiry() {
        // With no pre-expiry time, the expiration time is returned as it is, including when it is
        // null.
        if (preExpiryTime == null) {
            return expirationTime;
        }
        // The pre-expiry time wins when there is no expiration time or when it is strictly later.
        // For example, an expiration on the 10th and a pre-expiry on the 15th return the 15th.
        if (expirationTime == null || preExpiryTime.isAfter(expirationTime)) {
            return preExpiryTime;
        }
        // Equal times end up here and return the expiration time, as does a pre-expiry time
        // earlier than the expiration.
        return expirationTime;
    }
}
