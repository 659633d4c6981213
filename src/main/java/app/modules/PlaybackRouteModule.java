/*
 * Dagger module that wraps the ApiService in a PlaybackRouteInteractor and builds the
 * PlaybackRoutePresenter over that interactor.
 */
package app.modules;

import app.mapping.interactor.PlaybackRouteInteractor;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;

/**
 * PlaybackRoutePresenter over its interactor (the playback repository).
 */
@Module
public class PlaybackRouteModule {

    /**
     * Has no scope annotation, so every request builds a fresh interactor rather than sharing one.
     */
    @Provides
    PlaybackRouteInteractor providePlaybackRouteInteractor(ApiService apiService) {
        return new PlaybackRouteInteractor(apiService);
    }

    @Provides
    PlaybackRoutePresenter providePlaybackRoutePresenter(PlaybackRouteInteractor interactor) {
        return new PlaybackRoutePresenter(interactor);
    }
}
