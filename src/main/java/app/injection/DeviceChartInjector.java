/*
 * Single entry point that injects dependencies into a DeviceChartActivity.
 */
package app.injection;

import com.cylelin.android.gpstracker.DeviceChartActivity;

public interface DeviceChartInjector {
  void inject(DeviceChartActivity instance);
}
