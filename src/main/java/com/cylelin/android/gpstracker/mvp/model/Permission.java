/*
 * Describes one link by the Java class and id of each side, e.g. owner class User with id 3 and
 * property class Device with id 12. All four fields are set separately through setters, starting
 * as null and 0, and nothing checks that they match.
 */
package com.cylelin.android.gpstracker.mvp.model;

/**
 * A link between two objects, e.g. a user (owner) and a device (property).
 */
public class Permission {

    private Class<?> ownerClass;
    private long ownerId;
    private Class<?> propertyClass;
    private long propertyId;

    public Class<?> getOwnerClass() {
        return ownerClass;
    }

    public void setOwnerClass(Class<?> ownerClass) {
        this.ownerClass = ownerClass;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public Class<?> getPropertyClass() {
        return propertyClass;
    }

    public void setPropertyClass(Class<?> propertyClass) {
        this.propertyClass = propertyClass;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }
}
