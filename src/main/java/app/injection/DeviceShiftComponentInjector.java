package app.injection;

import com.cylelin.android.gpstracker.DeviceShiftActivity;

/**
 * Callers pass the DeviceShiftActivity whose dependency fields should be populated.
 */
public interface DeviceShiftComponentInjector {
  void inject(DeviceShiftActivity activity);
}
