package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.User;

import app.observers.BaseViewObserver;

import streams.AttributeObservable;

import repositories.DeviceRepository;

import mainthread.MainScheduler;

import background.IoScheduler;

import subscriptions.Subscription;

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

    private Subscription subscription;

    public DeviceListPresenter(DeviceRepository repository) {
        this.repository = repository;
    }

    public void setView(UserUsersView view) {
        this.view = view;
    }

    public void loadDevices() {
        if (user != null) {
            if (needsRefresh) {
                // needsRefresh is overwritten by the permission check, so a refresh request
                // carries over to later loads only while the user is permitted. Refresh, search
                // text and filter reach the repository only on this path.
                boolean isFresh = needsRefresh = UserPermissions.isPermitted(user);
                repository.setRefresh(isFresh);
                repository.setSearchText(searchText);
                repository.setFilter(filter);
            }
            repository.setUserId(user.getId());
        }
        view.showLoading();
        // Only the latest subscription is kept, so cancelRequest stops only the most recent load.
        subscription = repository.getDevices()
                .observeOn(MainScheduler.get())
                .subscribeOn(IoScheduler.get())
                .subscribeWith(createDeviceCallback());
    }

    public void loadDevicePositions() {
        repository.setDeviceIds(deviceIds);
        view.showLoading();
        subscription = repository.getDevicePositions()
                .observeOn(MainScheduler.get())
                .subscribeOn(IoScheduler.get())
                .subscribeWith(createPositionCallback());
    }

    public void cancelRequest() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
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
    public AttributeObservable<List<Device>> searchDevices(SearchQuery searchQuery) {
        return repository.searchDevices(searchQuery)
                .observeOn(MainScheduler.get())
                .subscribeOn(IoScheduler.get());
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
}
