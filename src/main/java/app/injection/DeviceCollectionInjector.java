/*
 * Contract for injecting the two device collection screens; DeviceCollectionComponent implements
 * it with one shared set of cached providers.
 */
package app.injection;

import com.cylelin.android.gpstracker.DeviceCollectionActivity;
import com.cylelin.android.gpstracker.DeviceStateWiseCollectionActivity;

public interface DeviceCollectionInjector {
  void injectCollection(DeviceCollectionActivity activity);

  void injectStateWiseCollection(DeviceStateWiseCollectionActivity activity);
}
