/*
 * Dagger module that builds a UserGroupsSource over the graph's ApiService and passes it to a new
 * UserShowPresenter. Neither provider is scoped, so each injection gets fresh instances.
 */
package app.modules;

import app.mapping.presenter.UserShowPresenter;
import app.observers.ApiService;
import app.sources.UserGroupsSource;
import dagger.Module;
import dagger.Provides;

/**
 * UserShowPresenter over its source.
 */
@Module
public class NetworkModule {

    @Provides
    UserGroupsSource provideUserGroupsSource(ApiService apiService) {
        return new UserGroupsSource(apiService);
    }

    @Provides
    UserShowPresenter provideUserShowPresenter(UserGroupsSource source) {
        return new UserShowPresenter(source);
    }
}
