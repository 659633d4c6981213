package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;

import java.util.List;

import app.mapping.interactor.MapMarkerInteractor;
import app.observers.BaseViewObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import retrofit2.HttpException;
import views.GeofencesView;

/**
 * Loads geofences: to draw on a map (loadGeofences: the device's when one is set, else the
 * user's), every geofence the user may link (loadItems with setAllItems(true), or load with
 * setForUser(true)), and those linked to a user (loadItems, loadLinked), a group (load) or a
 * device (show).
 */
public class MapMarkerModel {

    private final MapMarkerInteractor interactor;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private GeofencesView view;

    private User user;
    private Device device;
    private Group group;
    private boolean refresh;
    private boolean showLoading = true;
    private boolean forUser;
    private boolean allItems;
    private boolean linkedOnly;
    private boolean selectable;

    public MapMarkerModel(MapMarkerInteractor interactor) {
        this.interactor = interactor;
    }

    public void attachView(GeofencesView view) {
        this.view = view;
    }

    public void attach(GeofencesView view) {
        attachView(view);
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    public void detach() {
        detachView();
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setForceRefresh(boolean forceRefresh) {
        setRefresh(forceRefresh);
    }

    /** false loads without the screen's loading indicator. */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /** true makes load list every geofence the user may link; false the group's geofences. */
    public void setForUser(boolean forUser) {
        this.forUser = forUser;
    }

    /** true makes loadItems list every geofence the user may link; false the user's geofences. */
    public void setAllItems(boolean allItems) {
        this.allItems = allItems;
    }

    /** Kept with the other selections; loadLinked always lists the linked geofences. */
    public void setLinkedOnly(boolean linkedOnly) {
        this.linkedOnly = linkedOnly;
    }

    /** Kept with the other selections; the screen's list decides whether rows can be picked. */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        setSelectable(selectionEnabled);
    }

    /**
     * The geofences to draw: the device's (set by setDevice) as onDeviceGeofencesLoaded, else the
     * user's as onGeofences.
     */
    public void loadGeofences() {
        if (device != null) {
            run(interactor.getGeofences(device.getId(), 0, 0, false, refresh), geofences -> view.onDeviceGeofencesLoaded(geofences));
        } else {
            run(interactor.getGeofences(0, user == null ? 0 : user.getId(), 0, false, refresh), geofences -> view.onGeofences(geofences));
        }
    }

    public void loadItems() {
        if (allItems) {
            loadAll();
        } else {
            loadLinked(0, user.getId(), 0);
        }
    }

    /** The geofences linked to the user set by setUser. */
    public void loadLinked() {
        loadLinked(0, user.getId(), 0);
    }

    public void load() {
        if (forUser) {
            loadAll();
        } else {
            loadLinked(0, 0, group.getId());
        }
    }

    /** The geofences linked to the device set by setDevice. */
    public void show() {
        loadLinked(device.getId(), 0, 0);
    }

    private void loadAll() {
        run(interactor.getGeofences(0, user.getId(), 0, true, refresh), geofences -> {
            view.onGeofencesAttachable(geofences);
            view.attachGeofences(geofences);
            view.onAllGeofencesReceived(geofences);
        });
    }

    private void loadLinked(long deviceId, long userId, long groupId) {
        run(interactor.getGeofences(deviceId, userId, groupId, false, refresh), geofences -> {
            view.onGeofencesAttached(geofences);
            view.pickGeofences(geofences);
            view.showGeofences(geofences);
            view.onUserGeofencesReceived(geofences);
        });
    }

    private void run(Observable<List<Geofence>> call, Consumer<List<Geofence>> onResult) {
        if (view != null && showLoading) {
            view.showLoading();
        }
        disposables.add(call.subscribe(geofences -> {
            if (view != null) {
                view.hideLoading();
                onResult.accept(geofences);
            }
        }, error -> {
            if (view != null) {
                view.hideLoading();
                if (error instanceof HttpException && ((HttpException) error).code() == 401) {
                    view.onUnauthorized();
                }
                view.showError("Error", messageOf(error));
            }
        }));
    }

    private static String messageOf(Throwable error) {
        if (error instanceof HttpException) {
            return BaseViewObserver.errorMessageFromResponse(((HttpException) error).response());
        }
        return "Unable to make Network call";
    }
}
