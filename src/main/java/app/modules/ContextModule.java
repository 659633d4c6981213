/*
 * Dagger module that builds a CommandModelInteractor over the graph's ApiService and passes it to
 * a new CommandModel. Neither provider is scoped, so each injection creates its own pair.
 */
package app.modules;

import app.mapping.interactor.CommandModelInteractor;
import app.mapping.presenter.CommandModel;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * CommandModel (computed attributes) over its interactor.
 */
@Module
public class ContextModule {

    @Provides
    CommandModelInteractor provideCommandModelInteractor(ApiService apiService) {
        return new CommandModelInteractor(apiService);
    }

    @Provides
    CommandModel provideCommandModel(CommandModelInteractor interactor) {
        return new CommandModel(interactor);
    }
}
