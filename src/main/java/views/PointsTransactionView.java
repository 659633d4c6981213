package views;

import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;

import java.util.List;

/**
 * The points transactions screen as TransactionPresenter sees it. The presenter and
 * BaseViewObserver speak of showLoading / hideLoading, showError, showMessage(String) and
 * show*Transactions; the screen implements showProgress / hideProgress, showMessage(title,
 * message), showToastMessage and onTransactions*, so each presenter name passes its call on to
 * the screen's.
 */
public interface PointsTransactionView extends BaseView {

    void showProgress();

    void hideProgress();

    void showMessage(String title, String message);

    void showToastMessage(String message);

    void onTransactionsLoaded(List<PointsTransaction> transactions);

    void onTransactionsFetched(List<PointsTransaction> transactions);

    void onTransactionsRefreshed(List<PointsTransaction> transactions);

    void onTransactionsFiltered(List<PointsTransaction> transactions);

    @Override
    default void showLoading() {
        showProgress();
    }

    @Override
    default void hideLoading() {
        hideProgress();
    }

    @Override
    default void showError(String title, String message) {
        showMessage(title, message);
    }

    default void showMessage(String message) {
        showToastMessage(message);
    }

    default void showTransactions(List<PointsTransaction> transactions) {
        onTransactionsLoaded(transactions);
    }

    default void showUserTransactions(List<PointsTransaction> transactions) {
        onTransactionsFetched(transactions);
    }

    default void showSubUserTransactions(List<PointsTransaction> transactions) {
        onTransactionsRefreshed(transactions);
    }

    default void showDeviceTransactions(List<PointsTransaction> transactions) {
        onTransactionsFiltered(transactions);
    }
}
