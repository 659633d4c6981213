package app.injection;

import com.cylelin.android.gpstracker.GroupSelectActivity;

/**
 * Implemented by a component that fills GroupSelectActivity's injected fields.
 */
public interface GroupSelectInjector {

  void inject(GroupSelectActivity activity);
}
