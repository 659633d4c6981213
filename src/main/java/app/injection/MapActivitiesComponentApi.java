package app.injection;

import com.cylelin.android.gpstracker.MapAllDevicesActivity;
import com.cylelin.android.gpstracker.MapPerEventActivity;

/**
 * What MapActivitiesComponent's builder hands back: injection of the all-devices and per-event
 * map screens.
 */
public interface MapActivitiesComponentApi {

    void inject(MapAllDevicesActivity activity);

    void inject(MapPerEventActivity activity);
}
