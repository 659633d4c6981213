/*
 * Wraps the Google Maps fragment's own view inside a MapContainer. onCreateView returns the
 * container to the framework, while getView returns the inner map view stored in baseView, which
 * stays null until onCreateView has run.
 */
package com.cylelin.android.gpstracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

import mapview.MapContainer;

public class MySupportMapFragment extends SupportMapFragment {
    public View baseView;
    public MapContainer container;

    @Override
    public View getView() {
        return baseView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        baseView = super.onCreateView(inflater, containerView, savedInstanceState);
        container = new MapContainer(getActivity());
        container.addView(baseView);
        return container;
    }
}
