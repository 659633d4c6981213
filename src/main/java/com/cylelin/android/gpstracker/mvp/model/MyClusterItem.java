/*
 * Adapts one device to the maps clustering library: getPosition, getTitle and getSnippet satisfy
 * ClusterItem and are fixed at construction, while the device, its last position, heading and icon
 * name are extras set afterwards for drawing. The extras start null or 0 and are never checked
 * against the fixed position.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One device on the all-devices map: its position, name and address, with the device, its last
 * position, heading and the name of its marker icon.
 */
public class MyClusterItem implements ClusterItem {

    /**
     * Built once from the constructor's coordinates; setDevicePosition does not move it, so a
     * newer location needs a new item.
     */
    private final LatLng position;
    private final String title;
    private final String snippet;
    /**
     * Null until setDevice is called.
     */
    private Device device;
    private Position devicePosition;
    /**
     * Heading used for drawing; 0 until setCourse is called.
     */
    private float course;
    private String imageName;

    public MyClusterItem(double latitude, double longitude, String title, String snippet) {
        this.position = new LatLng(latitude, longitude);
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Position getDevicePosition() {
        return devicePosition;
    }

    public void setDevicePosition(Position devicePosition) {
        this.devicePosition = devicePosition;
    }

    public float getCourse() {
        return course;
    }

    public void setCourse(float course) {
        this.course = course;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
