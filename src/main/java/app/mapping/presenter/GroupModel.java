package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Permission;

import app.mapping.interactor.GroupInteractor;
import app.observers.BaseViewObserver;
import io.reactivex.Observable;
import retrofit2.Response;

/**
 * Links and unlinks an item to a user, group or device (a permission carrying both classes and
 * ids). Each screen calls its own pair and hears back under its own names: the group tree
 * (linkPermission / unlinkPermission: onPermissionAdded / onPermissionDeleted), the user screen
 * (updatePermission / unlinkPermission: onPermissionUpdated / onPermissionDeleted), the device
 * screens (addPermission / removePermission: onPropertyPermissionAdded /
 * onPropertyPermissionRemoved) and the user details (link / unlink: onLinked / onUnlinked).
 */
public class GroupModel extends LinkedItemsPresenter {

    private final GroupInteractor interactor;

    public GroupModel(GroupInteractor interactor) {
        this.interactor = interactor;
    }

    public void linkPermission(Permission permission) {
        change(interactor.link(permission), () -> view.onPermissionAdded(permission));
    }

    public void unlinkPermission(Permission permission) {
        change(interactor.unlink(permission), () -> view.onPermissionDeleted(permission));
    }

    public void updatePermission(Permission permission) {
        change(interactor.link(permission), () -> view.onPermissionUpdated(permission));
    }

    public void addPermission(Permission permission) {
        change(interactor.link(permission), () -> view.onPropertyPermissionAdded(permission));
    }

    public void removePermission(Permission permission) {
        change(interactor.unlink(permission), () -> view.onPropertyPermissionRemoved(permission));
    }

    public void link(Permission permission) {
        change(interactor.link(permission), () -> view.onLinked(permission));
    }

    public void unlink(Permission permission) {
        change(interactor.unlink(permission), () -> view.onUnlinked(permission));
    }

    private void change(Observable<Response<Void>> call, Runnable onDone) {
        run(call, false, response -> {
            if (response.isSuccessful()) {
                onDone.run();
            } else {
                showError(BaseViewObserver.errorMessageFromResponse(response));
            }
        });
    }
}
