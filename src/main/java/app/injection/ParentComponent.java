package app.injection;

import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import app.observers.ApiService;

/**
 * What the screen components read from the root component, under the name they give it;
 * AppComponent is one.
 */
public interface ParentComponent {

    ApiService apiService();

    Gson loader();

    Gson preferences();

    Gson dependency();

    Picasso imageLoader();

    GPSTrackerApplication application();

    /** Points the running ApiService at a new server URL. */
    modules.ServerUrlInterceptor serverUrl();
}
