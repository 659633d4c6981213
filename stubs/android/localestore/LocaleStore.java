// Stand-in for the preference store of a Lingver-style locale library (named localestore.LocaleStore
// in the app), with the members the app calls: keeps the chosen locale in SharedPreferences.
package localestore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class LocaleStore {

    private static final String PREFERENCES_NAME = "locale_store";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    private final Context context;
    private final Locale defaultLocale;
    private SharedPreferences preferences;

    /**
     * defaultLocale is used until a locale is saved.
     */
    public LocaleStore(Context context, Locale defaultLocale) {
        this.context = context.getApplicationContext();
        this.defaultLocale = defaultLocale;
    }

    /**
     * Opens the preferences; the store is ready for use afterwards.
     */
    public LocaleStore create() {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return this;
    }

    public Locale getLocale() {
        String language = preferences.getString(KEY_LANGUAGE, null);
        if (language == null) {
            return defaultLocale;
        }
        return new Locale(language, preferences.getString(KEY_COUNTRY, ""));
    }

    public void persistLocale(Locale locale) {
        preferences.edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
    }
}
