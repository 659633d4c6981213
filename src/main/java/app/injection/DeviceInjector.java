/*
 * Single entry point that injects dependencies into a DeviceActivity.
 */
package app.injection;

import com.cylelin.android.gpstracker.DeviceActivity;

public interface DeviceInjector {
  void inject(DeviceActivity activity);
}
