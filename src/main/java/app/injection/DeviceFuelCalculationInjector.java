/*
 * Single entry point that injects dependencies into a DeviceFuelCalculationActivity.
 */
package app.injection;

import com.cylelin.android.gpstracker.DeviceFuelCalculationActivity;

public interface DeviceFuelCalculationInjector {
  void inject(DeviceFuelCalculationActivity instance);
}
