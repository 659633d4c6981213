package views;

import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;

/**
 * PointsTransactionView under the name the points transactions screen implements, with the
 * screen's picked period (onDateRangeSelected).
 */
public interface TransactionsView extends PointsTransactionView {

    void onDateRangeSelected(CustomDateTimeInterval interval);
}
