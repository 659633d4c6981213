package com.cylelin.android.gpstracker.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Moves a marker to a new point over a given time. The running animation is kept in animator so
 * that the caller can cancel it.
 */
public class MarkerAnimator {

    public ValueAnimator animator;

    /**
     * Slides marker from where it is to target in duration ms, turning it towards target while
     * moving, and keeps the camera on it when followCamera is set. label becomes the marker's
     * title.
     */
    public void animate(Context context, GoogleMap map, Marker marker, LatLng target, long duration,
                        boolean followCamera, boolean moving, String label) {
        LatLng start = marker.getPosition();
        if (moving && !start.equals(target)) {
            marker.setRotation(bearing(start, target));
        }
        marker.setTitle(label);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(duration, 0));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float f = animation.getAnimatedFraction();
            LatLng point = new LatLng(start.latitude + (target.latitude - start.latitude) * f,
                    start.longitude + (target.longitude - start.longitude) * f);
            marker.setPosition(point);
            if (followCamera) {
                map.moveCamera(CameraUpdateFactory.newLatLng(point));
            }
        });
        animator.start();
    }

    /** Degrees clockwise from north, from one point towards the other. */
    private static float bearing(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLon = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }
}
