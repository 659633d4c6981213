/*
 * Single entry point that injects dependencies into a DeviceExpiredOrToExpireActivity.
 */
package app.injection;

import com.cylelin.android.gpstracker.DeviceExpiredOrToExpireActivity;

public interface DeviceExpiredInjector {
  void inject(DeviceExpiredOrToExpireActivity activity);
}
