// Stand-in for a Lingver-style locale library (named localization.LocaleManager in the app), with
// the members the app calls: holds the app's locale in a LocaleStore and applies it to Locale.getDefault()
// and to the resources' configuration.
package localization;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import localestore.LocaleStore;

public class LocaleManager {

    private static LocaleManager instance;

    private final LocaleStore store;

    private LocaleManager(LocaleStore store) {
        this.store = store;
    }

    /**
     * Keeps the instance for getInstance and applies the stored locale to the application.
     */
    public static LocaleManager init(Application application, LocaleStore store) {
        instance = new LocaleManager(store);
        instance.apply(application, store.getLocale());
        return instance;
    }

    /**
     * Null until init has run.
     */
    public static LocaleManager getInstance() {
        return instance;
    }

    /**
     * The language code of the stored locale, for example "en".
     */
    public String getLanguage() {
        return store.getLocale().getLanguage();
    }

    /**
     * Saves the language and applies it to the context and to the application.
     */
    public void setLanguage(Context context, String language) {
        Locale locale = new Locale(language);
        store.persistLocale(locale);
        apply(context, locale);
    }

    private void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        Context appContext = context.getApplicationContext();
        if (appContext != null && appContext != context) {
            updateResources(appContext.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
