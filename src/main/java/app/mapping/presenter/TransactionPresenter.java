/*
 * Loads points transactions for the chosen criteria and shows them on the view. Setters only store
 * criteria; loadTransactions copies them into the repository, cancels any request still running
 * and subscribes anew, fetching on the IO scheduler and delivering on the main thread. The
 * callback reads the same fields to pick the view method, so changing them between a load and its
 * result changes where the list lands.
 */
package app.mapping.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.StringUtils;

import repositories.PointsTransactionRepository;

import views.PointsTransactionView;

import app.observers.BaseViewObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import org.joda.time.DateTime;

import java.util.List;

public class TransactionPresenter {

    private PointsTransactionRepository repository;
    private PointsTransactionView view;
    private User user;
    private Device device;
    private DateTime startDate;
    private DateTime endDate;
    private boolean includeSubUsers;
    private List<String> categories;
    private List<String> keywords;
    private Disposable subscription;


    public TransactionPresenter(PointsTransactionRepository repository) {
        this.repository = repository;
    }

    public void setView(PointsTransactionView view) {
        this.view = view;
    }

    public void loadTransactions() {

        // Ids reach the repository only when set; otherwise it keeps whatever id it held, e.g.
        // after setUser(null) the earlier user id is still used unless reset wrote 0.
        if (user != null)
            repository.setUserId(user.getId());

        if (device != null)
            repository.setDeviceId(device.getId());

        // The remaining criteria are always pushed, nulls included.
        repository.setIncludeSubUsers(includeSubUsers);
        repository.setDateRange(startDate, endDate);
        repository.setCategories(categories);
        repository.setKeywords(keywords);

        // Cancelling first means an older, slower request can no longer reach the view after this
        // one starts.
        cancelRequest();
        view.showLoading();
        subscription = repository.getTransactions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createTransactionCallback());
    }

    public void cancelRequest() {

        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void reset() {
        user = null;
        device = null;
        includeSubUsers = false;
        startDate = null;
        endDate = null;
        categories = null;
        keywords = null;

        // Zero is written as the cleared id; the other criteria go over as their cleared values.
        repository.setUserId(0);
        repository.setDeviceId(0);
        repository.setIncludeSubUsers(includeSubUsers);
        repository.setDateRange(startDate, endDate);
        repository.setCategories(categories);
        repository.setKeywords(keywords);
    }

    private BaseViewObserver<List<PointsTransaction>> createTransactionCallback() {
        return new BaseViewObserver<List<PointsTransaction>>(view) {
            @Override
            public void handleResult(List<PointsTransaction> transactions) {

                // A user takes precedence over a device; with a user, setShowAll(true) picks the
                // sub-user view.
                if (user != null) {
                    if (includeSubUsers) {
                        view.showSubUserTransactions(transactions);
                    } else {
                        view.showUserTransactions(transactions);
                    }
                } else if (device != null) {
                    view.showDeviceTransactions(transactions);
                } else
                    view.showTransactions(transactions);

                // The message follows the hand-off, so the view also receives the empty list.
                if (StringUtils.isEmpty(transactions)) {
                    view.showMessage("No Point Transaction data found!");
                }
            }
        };
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * showAll becomes includeSubUsers, sent to the repository and used to choose
     * showSubUserTransactions.
     */
    public void setShowAll(boolean showAll) {
        this.includeSubUsers = showAll;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
