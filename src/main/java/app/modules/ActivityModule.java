/*
 * Dagger module that builds a GroupListInteractor and a ResetPasswordInteractor over the
 * ApiService from the graph, and passes each to a new model. None of the providers is scoped, so
 * each injection builds fresh instances.
 */
package app.modules;

import app.mapping.interactor.GroupListInteractor;
import app.mapping.interactor.ResetPasswordInteractor;
import app.mapping.presenter.GroupListModel;
import app.mapping.presenter.ResetPasswordModel;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * The group edit model (group edit screen, group tree) and the change-password model, each over
 * its interactor.
 */
@Module
public class ActivityModule {

    @Provides
    GroupListInteractor provideGroupListInteractor(ApiService apiService) {
        return new GroupListInteractor(apiService);
    }

    @Provides
    GroupListModel provideGroupListModel(GroupListInteractor interactor) {
        return new GroupListModel(interactor);
    }

    @Provides
    ResetPasswordInteractor provideResetPasswordInteractor(ApiService apiService) {
        return new ResetPasswordInteractor(apiService);
    }

    /**
     * The interactor comes from provideResetPasswordInteractor, so each model gets its own
     * interactor.
     */
    @Provides
    ResetPasswordModel provideResetPasswordModel(ResetPasswordInteractor interactor) {
        return new ResetPasswordModel(interactor);
    }
}
