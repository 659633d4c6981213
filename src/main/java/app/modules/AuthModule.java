/*
 * Dagger module that builds a CommandInteractor over the graph's ApiService and passes it to a new
 * CommandPresenter. Both providers are unscoped, so every injection builds new instances.
 */
package app.modules;

import app.mapping.interactor.CommandInteractor;
import app.mapping.presenter.CommandPresenter;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * CommandPresenter over its interactor.
 */
@Module
public class AuthModule {

    @Provides
    CommandInteractor provideCommandInteractor(ApiService apiService) {
        return new CommandInteractor(apiService);
    }

    @Provides
    CommandPresenter provideCommandPresenter(CommandInteractor interactor) {
        return new CommandPresenter(interactor);
    }
}
