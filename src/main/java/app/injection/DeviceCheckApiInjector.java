/*
 * Single entry point that injects dependencies into a DeviceCheckAPIActivity.
 */
package app.injection;

import com.cylelin.android.gpstracker.DeviceCheckAPIActivity;

public interface DeviceCheckApiInjector {
  void inject(DeviceCheckAPIActivity instance);
}
