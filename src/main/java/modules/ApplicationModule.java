/*
 * Dagger module supplying the application given to its constructor, plus one Gson and one Picasso
 * per component. Gson writes each DateTime as its toString text and reads it back by parsing that
 * text. The static createGson lets code outside injection build the same setup.
 */
package modules;

import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.squareup.picasso.Picasso;

import org.joda.time.DateTime;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Root bindings: the application, its Gson (dates travel as ISO-8601 text) and Picasso.
 */
@Module
public class ApplicationModule {

    private final GPSTrackerApplication application;

    public ApplicationModule(GPSTrackerApplication application) {
        this.application = application;
    }

    @Provides
    GPSTrackerApplication provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return createGson();
    }

    /** The app's Gson setup, shared with the stored session. */
    public static Gson createGson() {
        // Both a serializer and a deserializer are registered for DateTime, and Gson keeps them
        // side by side. Joda's toString gives ISO-8601 text with its offset, which the
        // DateTime(String) constructor parses back; a non-ISO string makes deserialization throw.
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (src, type, context) ->
                        new JsonPrimitive(src.toString()))
                .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) ->
                        new DateTime(json.getAsString()))
                .create();
    }

    @Provides
    @Singleton
    Picasso providePicasso() {
        // Built from the application rather than a screen, with Builder defaults.
        return new Picasso.Builder(application).build();
    }
}
