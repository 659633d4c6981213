package repositories;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;

import java.util.List;

import app.observers.ApiService;
import io.reactivex.Observable;

/**
 * Device lists for DeviceListPresenter, built from the filters set on it. The presenter picks the
 * threads.
 */
public class DeviceRepository {

    private final ApiService apiService;

    private boolean refresh;
    private String searchText;
    private String filter;
    private long userId;
    private List<Long> deviceIds;
    private List<String> groups;

    public DeviceRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /** true asks for every device the session user may see instead of one user's devices. */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /** The start of the creation-time range, in the server's date format; null for none. */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /** The end of the creation-time range, in the server's date format; null for none. */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    /** The user whose devices are listed; 0 for the session user. */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    /**
     * Group names to narrow the list to. The devices endpoint has no group filter, so the list
     * is only kept with the other filters.
     */
    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public Observable<List<Device>> getDevices() {
        return apiService.getDevices(refresh, userId, deviceIds, null, searchText, filter);
    }

    /** Each device of setDeviceIds with its last position. */
    public Observable<List<DeviceCumPosition>> getDevicePositions() {
        return apiService.getDeviceCumPositions(deviceIds);
    }

    public Observable<List<Device>> searchDevices(SearchQuery searchQuery) {
        return apiService.searchDevices(searchQuery);
    }
}
