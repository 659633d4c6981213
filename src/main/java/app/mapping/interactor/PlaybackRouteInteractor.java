package app.mapping.interactor;

import app.observers.ApiService;
import repositories.PlaybackRepository;

/**
 * PlaybackRoutePresenter's intermediate: the playback repository over ApiService.
 */
public class PlaybackRouteInteractor extends PlaybackRepository {

    public PlaybackRouteInteractor(ApiService apiService) {
        super(apiService);
    }
}
