package app.modules;

import app.mapping.interactor.LoginInteractor;
import app.mapping.presenter.LoginPresenter;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * The login presenter of the code-entry and login screens, over its interactor.
 */
@Module
public class LoginModule {

    @Provides
    LoginInteractor provideLoginInteractor(ApiService apiService) {
        return new LoginInteractor(apiService);
    }

    @Provides
    LoginPresenter provideLoginPresenter(LoginInteractor interactor) {
        return new LoginPresenter(interactor);
    }
}
