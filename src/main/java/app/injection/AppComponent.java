package app.injection;

import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import javax.inject.Singleton;

import app.observers.ApiService;
import dagger.Component;
import modules.ApplicationModule;
import modules.ServerUrlInterceptor;
import modules.ServiceModule;

/**
 * The app-wide root component. Every screen component takes it in its builder and reads the
 * shared ApiService, Gson and Picasso from it.
 */
@Singleton
@Component(modules = {ApplicationModule.class, ServiceModule.class})
public interface AppComponent extends ParentComponent, injection.AppComponent, di.AppComponent,
        injection.ApplicationComponent, ApplicationComponent {

    ApiService apiService();

    /** The one Gson of the app; loader, preferences and dependency all hand it out. */
    Gson loader();

    Gson preferences();

    Gson dependency();

    Picasso imageLoader();

    GPSTrackerApplication application();

    /** Points the running ApiService at a new server URL. */
    ServerUrlInterceptor serverUrl();
}
