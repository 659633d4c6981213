package app.modules;

import app.mapping.interactor.GroupInteractor;
import app.mapping.presenter.GroupModel;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * GroupModel (links between users, groups, devices and their items) over its interactor.
 */
@Module
public class RetrofitModule {

    @Provides
    GroupInteractor provideGroupInteractor(ApiService apiService) {
        return new GroupInteractor(apiService);
    }

    @Provides
    GroupModel provideGroupModel(GroupInteractor interactor) {
        return new GroupModel(interactor);
    }
}
