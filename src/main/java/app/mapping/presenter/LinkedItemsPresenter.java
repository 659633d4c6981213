package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;

import app.observers.BaseViewObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import views.LinkedItemsView;

/**
 * The common part of the list presenters (CommandModel, DeviceEventModel, DeviceGenericModel,
 * GroupModel, UserCollectionModel, UserDriversPresenter, UserGeofencesPresenter): the attached
 * screen, the pending calls, what a screen selects to load (the user, group or device, and the
 * flags each presenter reads in its own way) and how a call reports. Loading shows as showProgress and ends as
 * hideProgress / onRetry; an error shows as showError / onShowError (each screen overrides the
 * names it uses).
 */
public abstract class LinkedItemsPresenter {

    protected final CompositeDisposable disposables = new CompositeDisposable();

    protected LinkedItemsView view;

    protected User user;

    protected Group group;

    protected Device device;

    /** User screen: every item the user may link (true) or those linked to the user. */
    protected boolean allItems;

    protected boolean forceRefresh;

    /** Group tree: the user's items (true) or those linked to the group. */
    protected boolean forUser;

    /** Group tree: the user's items to pick from are every item the user may see. */
    protected boolean selectable;

    /** Device details: every item the user may link (true) or those linked to the device. */
    protected boolean selectionEnabled;

    public void attachView(LinkedItemsView view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
    }

    public void attach(LinkedItemsView view) {
        attachView(view);
    }

    public void detach() {
        detachView();
    }

    /** Drops the pending calls and keeps the screen. */
    public void reset() {
        disposables.clear();
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setAllItems(boolean allItems) {
        this.allItems = allItems;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setForUser(boolean forUser) {
        this.forUser = forUser;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    /** User details: loadLinked always loads the items linked to the user. */
    public void setLinkedOnly(boolean linkedOnly) {
    }

    /**
     * Runs a call; the result reaches onResult only while a screen is attached. showProgress is
     * for the screens that hide their progress again (user details, device details, user
     * search, notifications).
     */
    protected <T> void run(Observable<T> call, boolean showProgress, Consumer<T> onResult) {
        if (showProgress) {
            view.showProgress();
        }
        disposables.add(call.subscribe(result -> {
            if (view != null) {
                endProgress(showProgress);
                onResult.accept(result);
            }
        }, error -> {
            if (view != null) {
                endProgress(showProgress);
                showError(BaseViewObserver.errorMessageOf(error));
            }
        }));
    }

    protected void showError(String message) {
        view.showError("Error", message);
        view.onShowError("Error", message);
    }

    private void endProgress(boolean showProgress) {
        if (showProgress) {
            view.hideProgress();
            view.onRetry();
        }
    }
}
