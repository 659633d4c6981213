/*
 * Contract for setting the dependencies of a UserCollectionActivity instance in place.
 */
package app.injection;

import com.cylelin.android.gpstracker.UserCollectionActivity;

public interface UserCollectionActivityInjector {
    void injectUserCollectionActivity(UserCollectionActivity fragment);
}
