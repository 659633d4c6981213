/*
 * Declares the member-injection entry point that DeviceGenericUpdatesComponent implements for its
 * activity.
 */
package app.injection;

import com.cylelin.android.gpstracker.DeviceGenericUpdatesActivity;

public interface DeviceGenericUpdatesInjector {
  void injectMembers(DeviceGenericUpdatesActivity instance);
}
