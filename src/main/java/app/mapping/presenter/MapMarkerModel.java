package app.mapping.presenter;

import app.mapping.interactor.MapMarkerInteractor;
import views.GeofencesView;

/**
 * Loads geofences: to draw on a map (loadGeofences: the device's when one is set, else the
 * user's), and the geofences to link and those linked (see LinkableItemsPresenter).
 */
public class MapMarkerModel extends LinkableItemsPresenter<GeofencesView> {

    private final MapMarkerInteractor interactor;

    public MapMarkerModel(MapMarkerInteractor interactor) {
        this.interactor = interactor;
    }

    public void setRefresh(boolean refresh) {
        setForceRefresh(refresh);
    }

    /** false loads without the screen's loading indicator. */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * The geofences to draw: the device's (set by setDevice) as onDeviceGeofencesLoaded, else the
     * user's as onGeofences.
     */
    public void loadGeofences() {
        if (device != null) {
            run(interactor.getGeofences(device.getId(), 0, 0, false, forceRefresh), geofences -> view.onDeviceGeofencesLoaded(geofences));
        } else {
            run(interactor.getGeofences(0, user == null ? 0 : user.getId(), 0, false, forceRefresh), geofences -> view.onGeofences(geofences));
        }
    }

    @Override
    protected void loadAll() {
        run(interactor.getGeofences(0, user.getId(), 0, true, forceRefresh), geofences -> {
            view.onGeofencesAttachable(geofences);
            view.attachGeofences(geofences);
            view.onAllGeofencesReceived(geofences);
        });
    }

    @Override
    protected void loadLinked(long deviceId, long userId, long groupId) {
        run(interactor.getGeofences(deviceId, userId, groupId, false, forceRefresh), geofences -> {
            view.onGeofencesAttached(geofences);
            view.pickGeofences(geofences);
            view.showGeofences(geofences);
            view.onUserGeofencesReceived(geofences);
        });
    }
}
