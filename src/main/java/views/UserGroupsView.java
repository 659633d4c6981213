package views;

import com.cylelin.android.gpstracker.mvp.model.Group;

/**
 * PROVISIONAL: completed below.
 */
public interface UserGroupsView {

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void showError(String title, String message) {
    }

    default void addGroup(Group group) {
    }

    default void replaceGroup(Group group) {
    }

    default void removeGroup(Group group) {
    }
}
