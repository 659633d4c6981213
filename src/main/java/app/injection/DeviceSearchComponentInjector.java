package app.injection;

import com.cylelin.android.gpstracker.DeviceSearchActivity;

/**
 * Callers pass the DeviceSearchActivity whose dependency fields should be populated.
 */
public interface DeviceSearchComponentInjector {
  void inject(DeviceSearchActivity activity);
}
