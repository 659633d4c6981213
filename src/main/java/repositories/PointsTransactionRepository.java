package repositories;

import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;

import org.joda.time.DateTime;

import java.util.List;

import app.observers.ApiService;
import io.reactivex.Observable;

/**
 * Points transactions for TransactionPresenter: those of a user (with includeSubUsers, those the
 * user made, sub-users' included), optionally of one device, in a period, filtered by transaction
 * types (categories) and purposes (keywords). The presenter picks the threads.
 */
public class PointsTransactionRepository {

    private final ApiService apiService;

    private long userId;
    private long deviceId;
    private boolean includeSubUsers;
    private DateTime from;
    private DateTime to;
    private List<String> categories;
    private List<String> keywords;

    public PointsTransactionRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setIncludeSubUsers(boolean includeSubUsers) {
        this.includeSubUsers = includeSubUsers;
    }

    public void setDateRange(DateTime from, DateTime to) {
        this.from = from;
        this.to = to;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    /**
     * GET pointsTransactions/allTransactions. ApiService.getPointsTransactions passes its arguments
     * on in this order (userId, deviceId, actionBy, from, to, transactionType, transactionPurpose).
     */
    public Observable<List<PointsTransaction>> getTransactions() {
        return apiService.getPointsTransactions(userId, deviceId, includeSubUsers,
                from == null ? null : from.toString(), to == null ? null : to.toString(), categories, keywords);
    }
}
