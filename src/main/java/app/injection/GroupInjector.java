/*
 * Declares a single inject hook for a GroupActivity.
 */
package app.injection;

import com.cylelin.android.gpstracker.GroupActivity;

public interface GroupInjector {

  void inject(GroupActivity activity);
}
