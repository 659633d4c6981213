package app.injection;

import com.cylelin.android.gpstracker.MapPerDeviceActivity;

/**
 * What MapPerDeviceComponent's builder hands back: injection of the one-device map screen.
 */
public interface MapPerDeviceComponentApi {

    void inject(MapPerDeviceActivity activity);
}
