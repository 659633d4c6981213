/*
 * Single entry point that injects dependencies into a UserShowActivity.
 */
package app.injection;

import com.cylelin.android.gpstracker.UserShowActivity;

public interface UserShowInjector {
  void inject(UserShowActivity instance);
}
