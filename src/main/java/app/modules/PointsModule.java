/*
 * Dagger module that builds a PointsTransactionRepository over the ApiService and passes it
 * straight to a new TransactionPresenter.
 */
package app.modules;

import app.mapping.presenter.TransactionPresenter;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;
import repositories.PointsTransactionRepository;

/**
 * TransactionPresenter (points transactions) over its repository.
 */
@Module
public class PointsModule {

    /**
     * The presenter takes this repository directly, so points screens have no separate interactor.
     */
    @Provides
    PointsTransactionRepository providePointsTransactionRepository(ApiService apiService) {
        return new PointsTransactionRepository(apiService);
    }

    @Provides
    TransactionPresenter provideTransactionPresenter(PointsTransactionRepository repository) {
        return new TransactionPresenter(repository);
    }
}
