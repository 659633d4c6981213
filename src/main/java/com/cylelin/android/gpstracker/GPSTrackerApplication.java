/*
 * Runs process-wide setup before any activity: locale, shared preferences, font interception, the
 * Prefs helper, the Dagger AppComponent, Joda time data, the stored server URL, Fetch download
 * defaults and, on Android O and later, the notification channels. Activities obtain the component
 * through getAppComponent, and FuelCalculationActivity builds its own component from it.
 */
package com.cylelin.android.gpstracker;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.RequiresApi;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.pixplicity.easyprefs.library.Prefs;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2core.Downloader;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.utils.PreferenceUtils;
import com.cylelin.android.gpstracker.utils.SessionStore;

import app.injection.DaggerAppComponent;

import modules.ApplicationModule;
import modules.ServiceModule;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Locale;

public class GPSTrackerApplication extends Application {

    /**
     * Built once in onCreate, and null to any caller that asks before then.
     */
    private app.injection.AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // The locale store is created with English as its given locale before any screen is shown.
        localization.LocaleManager.init(this,
                new localestore.LocaleStore(this, Locale.ENGLISH)
                        .create());

        // PreferenceUtils receives the default shared preferences here, so it must not be used
        // before this line runs.
        PreferenceUtils.init(PreferenceManager.getDefaultSharedPreferences(this));

        // The Calligraphy interceptor gives inflated text views RobotoSlab-Regular from the assets
        // fonts folder by default, while a view's fontPath attribute can name another font.
        ViewPump.init(
                ViewPump.builder()
                        .addInterceptor(
                                new CalligraphyInterceptor(
                                        new CalligraphyConfig.Builder()
                                                .setDefaultFontPath("fonts/RobotoSlab-Regular.ttf")
                                                .setFontAttrId(R.attr.fontPath)
                                                .build()))
                        .build());

        new Prefs.Builder()
                .setContext(this)
                .setMode(MODE_PRIVATE)
                .setPrefsName(this.getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();

        // Created before any activity starts, so getAppComponent already returns a component when
        // FuelCalculationActivity calls it.
        initAppComponent();

        net.danlew.android.joda.JodaTimeAndroid.init(this);

        // init server url
        initServerUrl();

        // Downloads retry when the network returns and run one at a time, using the
        // HttpURLConnection downloader in parallel-chunk mode.
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(this)
                .enableRetryOnNetworkGain(true)
                .setDownloadConcurrentLimit(1)
                .setHttpDownloader(new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.PARALLEL))
                .build();

        // Becomes the configuration behind Fetch's default instance for the rest of the process.
        Fetch.Impl.setDefaultInstanceConfiguration(fetchConfiguration);

        // Notification channels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // NotificationChannel exists only from API 26, so older devices skip channel creation
            // entirely.
            createNotificationChannels();
        }
    }

    /**
     * Registers sixteen channels, and each id must match a raw sound resource. Once a channel
     * exists, later launches can update its name and description, but Android keeps the
     * user-facing sound, light and vibration settings.
     */
    private void createNotificationChannels() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        createNotificationChannel(notificationManager, "tracker", "General", "General Notification");
        createNotificationChannel(notificationManager, "deviceoverspeed", "Device Overspeed", "Device Overspeed Notification");
        createNotificationChannel(notificationManager, "geofenceenter", "Geofence Enter", "Geofence Enter Notification");
        createNotificationChannel(notificationManager, "geofenceexit", "Geofence Exit", "Geofence Exit Notification");
        createNotificationChannel(notificationManager, "ignitionoff", "Switch Off", "Switch Off Notification");
        createNotificationChannel(notificationManager, "ignitionon", "Switch On", "Switch On Notification");
        createNotificationChannel(notificationManager, "sos", "Alarm", "SOS Alarm Notification");
        createNotificationChannel(notificationManager, "powercut", "Alarm Power Cut", "Power Cut Alarm Notification");
        createNotificationChannel(notificationManager, "acoff", "AC Off", "AC Off Notification");
        createNotificationChannel(notificationManager, "acon", "AC On", "AC On Notification");
        createNotificationChannel(notificationManager, "dooropen", "Door Open", "Door Open Notification");
        createNotificationChannel(notificationManager, "doorclose", "Door Closed", "Door Closed Notification");
        createNotificationChannel(notificationManager, "driverdrowsy", "Driver Drowsy", "Driver Drowsy Notification");
        createNotificationChannel(notificationManager, "driverenergetic", "Driver Energetic", "Driver Energetic Notification");
        createNotificationChannel(notificationManager, "statechanged", "State Changed", "State Changed Notification");
        createNotificationChannel(notificationManager, "tollareaenter", "Toll Area Enter", "Toll Area Enter Notification");

    }

    // each channel plays the raw sound resource named after its id
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager notificationManager, String id, String name, String description) {
        Uri alarmSound = Uri.parse("android.resource://" + getPackageName() + "/raw/" + id);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        // Create the channel object with the unique ID name
        NotificationChannel mChannel =
                new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);

        // Configure the notification channel.
        mChannel.setDescription(description);

        mChannel.setShowBadge(true);

        mChannel.canShowBadge();
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.enableVibration(true);
        mChannel.setSound(alarmSound, audioAttributes);
        // Android reads alternating off and on durations in milliseconds: wait 100, vibrate 200,
        // pause 300, vibrate 400, pause 500, which totals 1500 ms.
        mChannel.setVibrationPattern(new
                long[]{100, 200, 300, 400, 500});
        notificationManager.createNotificationChannel(mChannel);
    }

    private void initServerUrl() {
        // Copies the server URL held by SessionStore into AppConstants at startup, so code that
        // reads AppConstants sees the stored server.
        AppConstants.setServerUrl(SessionStore.getServerUrl());
    }

    private void initAppComponent() {
        appComponent =
                DaggerAppComponent.builder()
                        .applicationModule(new ApplicationModule(this))
                        .serviceModule(new ServiceModule())
                        .build();
    }

    /**
     * Callers reach this by casting getApplication(), as FuelCalculationActivity does before
     * building its component.
     */
    public app.injection.AppComponent getAppComponent() {
        return appComponent;
    }

}
