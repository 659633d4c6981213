/*
 * Lists the user's geofences and opens the tapped one on a map. onCreate injects dependencies,
 * binds an adapter to the geofences list and asks geofencePresenter to load, with the view
 * attached until onDestroy. The presenter answers through onGeofences, which refills the shared
 * list, or through the loading and error callbacks. A tap reads the geofence's WKT area, turns it
 * into a shape name and a list of points, and passes them with the name to GeofenceViewActivity.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.adapters.GeofenceQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.GeofenceCircle;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.github.bkhezry.mapdrawingtools.model.DataModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.injection.AppComponent;
import app.injection.GeofenceCollectionComponent;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.MapMarkerModel;
import views.GeofencesView;

/**
 * The user's geofences (drawer and dashboard "Geofences"). A tap opens the geofence drawn on a map
 * (GeofenceViewActivity) with its shape as "data" and its points as "points".
 */
public class GeofenceCollectionActivity extends BaseActivity2 implements GeofencesView {

    public AppStates appStates;

    public DeviceGenericModel geofenceCache;

    public MapMarkerModel geofencePresenter;

    public MapMarkerModel geofenceRepository;

    public Gson preferences;

    public User currentUser;

    /**
     * The adapter holds this same list object; onGeofences refills it in place and notifies, which
     * is why the field is final.
     */
    private final List<Geofence> geofences = new ArrayList<>();

    private GeofenceQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence_collection);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection fills currentUser and geofencePresenter, which setupSession and the loading
        // steps below use.
        GeofenceCollectionComponent.builder().appComponent(appComponent).build().inject(this);
        setupSession(appComponent, currentUser);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.geofences), null, true);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GeofenceQuickAdapter(geofences);
        adapter.setOnItemClickListener(this::onGeofenceClicked);
        recyclerView.setAdapter(adapter);

        // The view is attached and the user set before loadGeofences, so the answer has a view to
        // reach.
        geofencePresenter.attachView(this);
        geofencePresenter.setUser(currentUser);
        geofencePresenter.setRefresh(true);
        geofencePresenter.loadGeofences();
    }

    @Override
    protected void onDestroy() {
        geofencePresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onGeofences(List<Geofence> list) {
        // Clearing first means a reload replaces the list rather than appending duplicates.
        geofences.clear();
        geofences.addAll(list);
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            showToast("You don't have Geofence!");
        }
    }

    /** Circles go as their center and a point on the rim; polygons and lines as their points. */
    private void onGeofenceClicked(BaseQuickAdapter adapter, View view, int position) {
        Geofence geofence = geofences.get(position);
        // A null area becomes empty, which matches no prefix and ends in the unknown-area warning.
        String area = geofence.getArea() == null ? "" : geofence.getArea();
        String type;
        List<LatLng> points;
        try {
            // The shape is chosen by the WKT keyword the area starts with.
            if (area.startsWith("CIRCLE")) {
                type = "circle";
                GeofenceCircle circle = geofence.circleFromWkt(area);
                LatLng center = new LatLng(circle.getCenterLatitude(), circle.getCenterLongitude());
                points = new ArrayList<>();
                points.add(center);
                // The rim point lies radius metres due east of the center (heading 90 degrees):
                // for radius 500 the second point is 500 m east, so the viewer gets the circle as
                // just two points.
                points.add(SphericalUtil.computeOffset(center, circle.getRadius(), 90));
            } else if (area.startsWith("POLYGON")) {
                type = "polygon";
                // Polygons and lines carry their vertices, parsed straight from the WKT text.
                points = geofence.polygonLatLngListFromWkt(area);
            } else if (area.startsWith("LINESTRING")) {
                type = "polyline";
                points = geofence.polylineLatLngFromWkt(area);
            } else {
                showWarningToast("Unknown geofence area");
                return;
            }
        } catch (ParseException e) {
            showWarningToast("Unknown geofence area");
            return;
        }
        DataModel model = new DataModel();
        // DataModel carries the points as an array in the "points" extra, "data" names the shape
        // and "title" is the geofence name.
        model.setPoints(points.toArray(new LatLng[0]));
        Intent intent = new Intent(this, GeofenceViewActivity.class);
        intent.putExtra("data", type);
        intent.putExtra("points", model);
        intent.putExtra("title", geofence.getName());
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
