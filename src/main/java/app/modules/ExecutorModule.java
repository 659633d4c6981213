/*
 * Dagger module that builds a CommandServiceInteractor over the graph's ApiService and passes it
 * to a new CommandService. Neither provider is scoped, so each injection creates fresh instances.
 */
package app.modules;

import app.mapping.interactor.CommandServiceInteractor;
import app.mapping.presenter.CommandService;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * CommandService over its interactor.
 */
@Module
public class ExecutorModule {

    @Provides
    CommandServiceInteractor provideCommandServiceInteractor(ApiService apiService) {
        return new CommandServiceInteractor(apiService);
    }

    @Provides
    CommandService provideCommandService(CommandServiceInteractor interactor) {
        return new CommandService(interactor);
    }
}
