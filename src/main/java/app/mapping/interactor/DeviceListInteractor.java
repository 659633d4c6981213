package app.mapping.interactor;

import app.observers.ApiService;
import repositories.DeviceRepository;

/**
 * DeviceListPresenter's intermediate: the device repository over ApiService.
 */
public class DeviceListInteractor extends DeviceRepository {

    public DeviceListInteractor(ApiService apiService) {
        super(apiService);
    }
}
