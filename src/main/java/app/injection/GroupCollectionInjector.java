/*
 * Declares a single inject hook for a GroupCollectionActivity.
 */
package app.injection;

import com.cylelin.android.gpstracker.GroupCollectionActivity;

public interface GroupCollectionInjector {

  void inject(GroupCollectionActivity activity);
}
