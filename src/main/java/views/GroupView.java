package views;

import com.cylelin.android.gpstracker.mvp.model.Group;

/**
 * The group edit screen as GroupListModel sees it. showError takes server refusals, showFailure
 * calls that did not reach the server.
 */
public interface GroupView {

    void showProgress();

    void hideProgress();

    void showError(String title, String error);

    void showFailure(String title, String error);

    void onGroupAdded(Group group);

    void onGroupUpdated(Group group);

    void onGroupDeleted(Group group);
}
