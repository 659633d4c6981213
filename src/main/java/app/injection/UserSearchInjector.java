/*
 * Single entry point that injects dependencies into a UserSearchActivity.
 */
package app.injection;

import com.cylelin.android.gpstracker.UserSearchActivity;

public interface UserSearchInjector {
  void inject(UserSearchActivity activity);
}
