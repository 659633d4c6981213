package repositories;

import com.cylelin.android.gpstracker.mvp.model.Position;

import org.joda.time.DateTime;

import java.util.List;

import app.observers.ApiService;
import io.reactivex.Observable;

/**
 * Positions for PlaybackRoutePresenter: one device's positions in a period, or positions by their
 * ids. The presenter picks the threads.
 */
public class PlaybackRepository {

    private final ApiService apiService;

    private long deviceId;
    private List<Long> positionIds;
    private DateTime from;
    private DateTime to;

    public PlaybackRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Ids of positions to fetch by id (the report screen passes an event's position id). While set,
     * they are asked for instead of the device's period.
     */
    public void setDeviceIds(List<Long> positionIds) {
        this.positionIds = positionIds;
    }

    public void setDateRange(DateTime from, DateTime to) {
        this.from = from;
        this.to = to;
    }

    public Observable<List<Position>> getPositions() {
        if (positionIds != null) {
            return apiService.getPositionsForDevices(0, positionIds, null, null);
        }
        return apiService.getPositionsForDevices(deviceId, null, from.toString(), to.toString());
    }
}
