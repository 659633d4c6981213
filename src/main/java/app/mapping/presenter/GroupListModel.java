/*
 * Creates, renames and deletes the single group held by setGroup, and reports each result to
 * whichever of the two views is attached: the edit view, the tree view, or both. Each action
 * builds one interactor call and hands it to run. run shows progress on the attached views,
 * subscribes, and hides progress again before passing on the result or the error. setGroup must
 * come before saveGroup, create, update or delete, because they all read the group field. Pending
 * subscriptions share one CompositeDisposable, which detachView clears.
 */
package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Group;

import app.mapping.interactor.GroupListInteractor;
import app.observers.BaseViewObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import retrofit2.HttpException;
import views.GroupView;
import views.UserGroupsView;

/**
 * Creates, renames and deletes one group (set by setGroup) for the group edit screen (GroupView)
 * and the group tree (UserGroupsView).
 */
public class GroupListModel {

    private final GroupListInteractor interactor;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private GroupView groupView;

    private UserGroupsView groupsView;

    private Group group;

    public GroupListModel(GroupListInteractor interactor) {
        this.interactor = interactor;
    }

    public void attachView(GroupView view) {
        groupView = view;
    }

    public void attachView(UserGroupsView view) {
        groupsView = view;
    }

    public void detachView() {
        disposables.clear();
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /** Creates the group when it has no id yet, else renames it. */
    public void saveGroup() {
        // An id of 0 marks a group the server has not stored yet. For example, a new Group with id
        // 0 goes to create, and one with id 12 goes to update.
        if (group.getId() == 0) {
            create();
        } else {
            update();
        }
    }

    public void create() {
        run(interactor.createGroup(group), created -> {
            if (groupView != null) {
                groupView.onGroupAdded(created);
            }
            if (groupsView != null) {
                groupsView.addGroup(created);
            }
        });
    }

    public void update() {
        run(interactor.updateGroup(group), updated -> {
            if (groupView != null) {
                groupView.onGroupUpdated(updated);
            }
            if (groupsView != null) {
                groupsView.replaceGroup(updated);
            }
        });
    }

    public void delete() {
        // Captures the group now, so the callbacks report the group that was sent even if setGroup
        // replaces the field before the reply arrives.
        Group deleted = group;
        run(interactor.deleteGroup(deleted), response -> {
            // The delete call yields a Response, so a refused status comes here as a result rather
            // than through run's error path. It shows the server's message and skips the removal
            // callbacks.
            if (!response.isSuccessful()) {
                showError(BaseViewObserver.errorMessageFromResponse(response));
                return;
            }
            if (groupView != null) {
                groupView.onGroupDeleted(deleted);
            }
            if (groupsView != null) {
                groupsView.removeGroup(deleted);
            }
        });
    }

    /**
     * Both outcomes hide progress before anything else. A result goes to onResult unchanged. An
     * HttpException shows the server's error body through showError on every attached view.
     */
    private <T> void run(Observable<T> call, Consumer<T> onResult) {
        if (groupView != null) {
            groupView.showProgress();
        }
        if (groupsView != null) {
            groupsView.showProgress();
        }
        disposables.add(call.subscribe(result -> {
            hideProgress();
            onResult.accept(result);
        }, error -> {
            hideProgress();
            if (error instanceof HttpException) {
                showError(BaseViewObserver.errorMessageFromResponse(((HttpException) error).response()));
            } else if (groupView != null) {
                // With the edit view attached, a non-HTTP error goes only to its showFailure. The
                // tree view then gets no message even if it is also attached.
                groupView.showFailure("Error", "Unable to make Network call");
            } else {
                showError("Unable to make Network call");
            }
        }));
    }

    /**
     * Hides progress only on the views that are attached, matching the showProgress calls in run.
     */
    private void hideProgress() {
        if (groupView != null) {
            groupView.hideProgress();
        }
        if (groupsView != null) {
            groupsView.hideProgress();
        }
    }

    /**
     * Sends the same message to every attached view under the title "Error".
     */
    private void showError(String message) {
        if (groupView != null) {
            groupView.showError("Error", message);
        }
        if (groupsView != null) {
            groupsView.showError("Error", message);
        }
    }
}
