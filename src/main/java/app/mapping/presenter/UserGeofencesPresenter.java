package app.mapping.presenter;

import app.mapping.interactor.UserGeofencesInteractor;

/**
 * Groups: those to link to a user and those already linked (user screen: loadItems:
 * attachGroups, loadUserItems: showGroups; user details: loadLinked: onUserGroupsReceived), and
 * every group for the group tree (subscribe, loadGroups: displayGroupsFromServer).
 */
public class UserGeofencesPresenter extends LinkedItemsPresenter {

    private final UserGeofencesInteractor interactor;

    public UserGeofencesPresenter(UserGeofencesInteractor interactor) {
        this.interactor = interactor;
    }

    /** User screen: every group the user may link. */
    public void loadItems() {
        run(interactor.getGroups(true, user.getId()), false, groups -> view.attachGroups(groups));
    }

    /** User screen: the groups linked to the user. */
    public void loadUserItems() {
        run(interactor.getGroups(false, user.getId()), false, groups -> view.showGroups(groups));
    }

    /** User details: the groups linked to the user. */
    public void loadLinked() {
        run(interactor.getGroups(false, user.getId()), true,
                groups -> view.onUserGroupsReceived(groups));
    }

    /** Group tree: nothing to open before loadGroups. */
    public void subscribe() {
    }

    /** Group tree: every group the session user may see. */
    public void loadGroups() {
        run(interactor.getGroups(true, 0), false, groups -> view.displayGroupsFromServer(groups));
    }
}
