package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.User;

import app.observers.BaseViewObserver;

import io.reactivex.Observable;

import repositories.DeviceRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import views.UserUsersView;

import com.cylelin.android.gpstracker.utils.UserPermissions;

import java.util.List;

public class DeviceListPresenter {

    private final DeviceRepository repository;
    private UserUsersView view;

    private User user;
    private boolean needsRefresh;
    private String searchText;
    private String filter;
    private boolean onlineOnly = false;
    private List<Long> deviceIds;
    private SearchQuery searchQuery;
    private List<String> groups;

    private Disposable subscription;

    public DeviceListPresenter(DeviceRepository repository) {
        this.repository = repository;
    }

    public void setView(UserUsersView view) {
        this.view = view;
    }

    public void loadDevices() {
        if (user != null) {
            if (needsRefresh) {
                // A refresh lists every device only for a permitted user. Refresh, search text and
                // filter reach the repository only on this path.
                boolean isFresh = UserPermissions.isPermitted(user);
                repository.setRefresh(isFresh);
                repository.setSearchText(searchText);
                repository.setFilter(filter);
            }
            repository.setUserId(user.getId());
        }
        view.showLoading();
        // Only the latest subscription is kept, so cancelRequest stops only the most recent load.
        subscription = repository.getDevices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createDeviceCallback());
    }

    public void loadDevicePositions() {
        repository.setDeviceIds(deviceIds);
        view.showLoading();
        subscription = repository.getDevicePositions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createPositionCallback());
    }

    public void cancelRequest() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void reset() {
        needsRefresh = false;
        onlineOnly = false;
        user = null;
        deviceIds = null;
        groups = null;
        searchQuery = null;
        searchText = null;
        filter = null;
        repository.setUserId(0);
        repository.setGroups(null);
        repository.setRefresh(false);
        repository.setDeviceIds(null);
    }

    /**
     * The caller subscribes to this stream. It is not stored, so cancelRequest does not stop it.
     */
    public Observable<List<Device>> searchDevices(SearchQuery searchQuery) {
        return repository.searchDevices(searchQuery)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    private BaseViewObserver<List<DeviceCumPosition>> createPositionCallback() {
        return new BaseViewObserver<List<DeviceCumPosition>>(view) {
            @Override
            public void handleResult(List<DeviceCumPosition> devices) {
                view.showDevicePositions(devices);
            }
        };
    }

    private BaseViewObserver<List<Device>> createDeviceCallback() {
        return new BaseViewObserver<List<Device>>(view) {
            // Exactly one view method runs per result: the first whose field is set when the
            // result arrives, not when the load started. With none set, the result is dropped.
            @Override
            public void handleResult(List<Device> devices) {
                //The device list will be updated in this sequence.
                if (onlineOnly) {
                    view.showOnlineDevices(devices);
                } else if (deviceIds != null) {
                    view.showSelectedDevices(devices);
                } else if (groups != null) {
                    view.showGroupDevices(devices);
                } else if (user != null) {
                    view.showUserDevices(devices);
                } else if(searchQuery != null) {
                    view.showSearchResults(devices);
                }
            }
        };
    }

    public void setNeedsRefresh(boolean reload) {
        this.needsRefresh = reload;
    }

    /**
     * Calls reset first, which also clears user, onlineOnly, needsRefresh, search text and filter,
     * so set those after this call, not before.
     */
    public void setDeviceIds(List<Long> deviceIds) {
        /*
        If deviceIds has non-null value, then user must be null
         */
        reset();
        this.deviceIds = deviceIds;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setOnlineOnly(boolean onlineOnly) {
        this.onlineOnly = onlineOnly;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * As with setDeviceIds, reset clears every other selection, so call this before the other
     * setters.
     */
    public void setUser(User user) {
        /*
        If user has non-null value, then deviceIds must be null
         */
        reset();
        this.user = user;
    }

    private boolean allItems;
    private boolean linkedOnly;

    public void attachView(UserUsersView view) {
        setView(view);
    }

    /**
     * Stops the pending load; the screen stays attached for its next start.
     */
    public void detachView() {
        cancelRequest();
    }

    /** The next loadDevices asks the server afresh. */
    public void refresh() {
        setNeedsRefresh(true);
    }

    /**
     * true makes loadItems list every device the session user may see (to pick from); false
     * lists the devices linked to the user set by setUser.
     */
    public void setAllItems(boolean allItems) {
        this.allItems = allItems;
    }

    /** Kept with the other selections; loadLinked always lists the linked devices. */
    public void setLinkedOnly(boolean linkedOnly) {
        this.linkedOnly = linkedOnly;
    }

    /**
     * Every device the session user may see (setAllItems(true)) arrives as attachDevices /
     * onAllDevicesReceived; the devices of the user set by setUser arrive as showDevices /
     * onUserDevicesReceived.
     */
    public void loadItems() {
        repository.setRefresh(allItems);
        repository.setUserId(user.getId());
        view.showLoading();
        subscription = repository.getDevices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createItemsCallback(allItems));
    }

    /** The devices linked to the user set by setUser, as showDevices / onUserDevicesReceived. */
    public void loadLinked() {
        allItems = false;
        loadItems();
    }

    private BaseViewObserver<List<Device>> createItemsCallback(boolean all) {
        return new BaseViewObserver<List<Device>>(view) {
            @Override
            public void handleResult(List<Device> devices) {
                if (view == null) {
                    return;
                }
                if (all) {
                    view.attachDevices(devices);
                    view.onAllDevicesReceived(devices);
                } else {
                    view.showDevices(devices);
                    view.onUserDevicesReceived(devices);
                }
            }
        };
    }
}
