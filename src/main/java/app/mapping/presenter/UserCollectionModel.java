package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;

import java.util.List;

import app.mapping.interactor.UserCollectionInteractor;
import app.observers.BaseViewObserver;
import io.reactivex.Observable;

/**
 * Users: those to link to a user and those it manages (user screen: loadUsers: attachUsers,
 * loadUserItems: showManagedUsers; user details: loadLinked: onLinkedUsersReceived), and the
 * user search.
 */
public class UserCollectionModel extends LinkedItemsPresenter {

    private final UserCollectionInteractor interactor;

    public UserCollectionModel(UserCollectionInteractor interactor) {
        this.interactor = interactor;
    }

    /** User screen: every user the session user may see (itself excluded), of a type or all. */
    public void loadUsers(USER_TYPE userType) {
        run(interactor.getUsers(0, userType), false, users -> view.attachUsers(users));
    }

    /** User screen: the users the user manages. */
    public void loadUserItems() {
        run(interactor.getUsers(user.getId(), null), false, users -> view.showManagedUsers(users));
    }

    /** User details: the users the user manages. */
    public void loadLinked() {
        run(interactor.getUsers(user.getId(), null), true,
                users -> view.onLinkedUsersReceived(users));
    }

    /**
     * User search: the users matching the query, answered on the main thread. A failed search is
     * shown and ends with no users, so later queries still search.
     */
    public Observable<List<User>> search(SearchQuery query) {
        return interactor.searchUsers(query)
                .doOnError(error -> showError(BaseViewObserver.errorMessageOf(error)))
                .onErrorResumeNext(Observable.<List<User>>empty());
    }

    /** Device users: the users the device set by setDevice is linked to (onUsersReceived). */
    public void loadDeviceUsers() {
        run(interactor.getDeviceUsers(device.getId()), true, users -> view.onUsersReceived(users));
    }
}
