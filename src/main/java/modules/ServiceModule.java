/*
 * Dagger module wiring one ServerUrlInterceptor and one ApiService per component. The interceptor
 * handed to the OkHttp client is that same instance, so a rebind on the injected interceptor
 * redirects every later ApiService call.
 */
package modules;

import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.google.gson.Gson;

import javax.inject.Singleton;

import app.api.ApiServiceAdapter;
import app.observers.ApiService;
import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the network stack: OkHttp with the session cookie jar and the server-URL switch,
 * Retrofit on AppConstants.SERVER_URL, and the ApiService over it.
 */
@Module
public class ServiceModule {

    @Provides
    @Singleton
    ServerUrlInterceptor provideServerUrlInterceptor() {
        // Uses the same SERVER_URL as Retrofit's base below. The interceptor only rewrites URLs
        // that start with this base, so the two must stay equal.
        return new ServerUrlInterceptor(AppConstants.SERVER_URL);
    }

    @Provides
    @Singleton
    ApiService provideApiService(GPSTrackerApplication application, Gson gson, ServerUrlInterceptor serverUrl) {
        // The cookie jar replays the stored session cookies on each request, and the interceptor
        // then rewrites the host.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new SessionCookieJar(application))
                .addInterceptor(serverUrl)
                .build();
        // Retrofit asks converter factories in order, so String and primitive bodies go to the
        // scalars converter and everything else falls to Gson with the app's DateTime adapters.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.SERVER_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new ApiServiceAdapter(retrofit);
    }
}
