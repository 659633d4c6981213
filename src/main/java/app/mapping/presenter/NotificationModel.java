/*
 * Changes a single device through one interactor. Parking mode and fuel readings act on the device
 * set by setDevice, save and delete take their device as an argument, and shareLiveLocation sends
 * a request. Each call shows loading and keeps its subscription in a shared CompositeDisposable.
 * On success it hides loading and reports to the attached view, and every failure goes to
 * onFailure. Deletion takes two steps: delete only marks a device, and sync sends the marked one
 * and clears the mark.
 */
package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareRequest;

import app.mapping.interactor.NotificationInteractor;
import app.observers.BaseViewObserver;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.HttpException;
import views.ParkingModeView;

/**
 * Changes one device: its parking mode (setDevice, updateParkingMode), a live-location link
 * (shareLiveLocation) and its deletion (delete, then sync sends it).
 */
public class NotificationModel {

    private final NotificationInteractor interactor;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private ParkingModeView view;

    private Device device;

    /**
     * The device marked by delete and not yet sent, or null when nothing is pending. Only the
     * latest mark counts: a second delete before sync replaces the first.
     */
    private Device pendingDeletion;

    public NotificationModel(NotificationInteractor interactor) {
        this.interactor = interactor;
    }

    public void attachView(ParkingModeView view) {
        this.view = view;
    }

    public void attach(ParkingModeView view) {
        attachView(view);
    }

    public void detachView() {
        disposables.clear();
    }

    public void detach() {
        detachView();
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /** The device as changed arrives as onParkingModeUpdated / onDeviceParkingUpdated. */
    public void updateParkingMode(boolean enable) {
        showLoading();
        // setDevice must come first, since the device's id is read here. The changed device is
        // reported under both callback names.
        disposables.add(interactor.setParkingMode(device.getId(), enable).subscribe(changed -> {
            if (view != null) {
                view.hideLoading();
                view.onParkingModeUpdated(changed);
                view.onDeviceParkingUpdated(changed);
            }
        }, this::onFailure));
    }

    /** The link and its message arrive as onLiveLocationShared / onLocationShared. */
    public void shareLiveLocation(LiveLocationShareRequest request) {
        showLoading();
        disposables.add(interactor.shareLiveLocation(request).subscribe(response -> {
            if (view != null) {
                view.hideLoading();
                view.onLiveLocationShared(response);
                view.onLocationShared(response);
            }
        }, this::onFailure));
    }

    /** Marks the device for deletion; sync sends it. */
    public void delete(Device device) {
        pendingDeletion = device;
    }

    /** Sends the deletion marked by delete; the deleted device arrives as onDeviceDeleted. */
    public void sync() {
        // With nothing marked, sync does nothing, so a second sync after the first sends no repeat
        // request.
        if (pendingDeletion == null) {
            return;
        }
        Device deleted = pendingDeletion;
        // The mark is cleared before the request goes out. A sync during the call therefore finds
        // nothing, and a failed deletion is not marked again.
        pendingDeletion = null;
        showLoading();
        disposables.add(interactor.deleteDevice(deleted).subscribe(response -> {
            if (view == null) {
                return;
            }
            view.hideLoading();
            // The deletion reply is a Response. A refused status shows the server's message
            // instead of calling onDeviceDeleted.
            if (response.isSuccessful()) {
                view.onDeviceDeleted(deleted);
            } else {
                showFailure(BaseViewObserver.errorMessageFromResponse(response));
            }
        }, this::onFailure));
    }

    /**
     * Skips the indicator when no view is attached, so actions can start before attachView.
     */
    private void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Every error hides loading first. An HTTP 401 also calls onUnauthorized, and then the
     * server's message is still shown. Any non-HTTP error shows a fixed network message.
     */
    private void onFailure(Throwable error) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (error instanceof HttpException) {
            if (((HttpException) error).code() == 401) {
                view.onUnauthorized();
            }
            showFailure(BaseViewObserver.errorMessageFromResponse(((HttpException) error).response()));
        } else {
            showFailure("Unable to make Network call");
        }
    }

    /**
     * Each failure reaches the view through both showError and onDataError with the title "Error".
     */
    private void showFailure(String message) {
        view.showError("Error", message);
        view.onDataError("Error", message);
    }

    /**
     * Stores a device: a new one (id 0) arrives back as onDeviceSaved, a changed one as
     * onDeviceUpdated.
     */
    public void save(Device device) {
        showLoading();
        // Decided once, before the call, so the success branch reports the same choice. For
        // example, a device with id 0 goes to saveDevice and returns as onDeviceSaved, while one
        // with id 7 goes to updateDevice and returns as onDeviceUpdated.
        boolean isNew = device.getId() == 0;
        disposables.add((isNew ? interactor.saveDevice(device) : interactor.updateDevice(device)).subscribe(saved -> {
            if (view != null) {
                view.hideLoading();
                if (isNew) {
                    view.onDeviceSaved(saved);
                } else {
                    view.onDeviceUpdated(saved);
                }
            }
        }, this::onFailure));
    }

    /** Stores fuel readings on the device set by setDevice; the device arrives as onDeviceUpdated. */
    public void updateFuelReadings(DeviceFuelReadingsAttribute readings) {
        showLoading();
        // Uses the device from setDevice, not a parameter, so that device must be set before this
        // call.
        disposables.add(interactor.updateFuelReadings(device, readings).subscribe(changed -> {
            if (view != null) {
                view.hideLoading();
                view.onDeviceUpdated(changed);
            }
        }, this::onFailure));
    }
}
