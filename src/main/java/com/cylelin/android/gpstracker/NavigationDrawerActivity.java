/*
 * Base for drawer screens: a subclass must set the layout id in initContent, which onCreate calls
 * before inflating, and then binding, the toolbar toggle and the drawer header are wired up in
 * that order. updateHeaderInfo fills the header from the user, the devices state and vendor
 * details, and shows or hides menu entries by the user's flags. Menu taps are routed either to
 * other screens or to four abstract hooks, and the drawer closes after every tap. Back closes an
 * open drawer first and otherwise needs a second press within two seconds to finish. Helpers for
 * banner loading, web pages, loading-state views and dialog fragments are shared with subclasses.
 */
package com.cylelin.android.gpstracker;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.navigation.NavigationView;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;
import com.cylelin.android.gpstracker.mvp.model.ViewModelState;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.utils.UserPermissions;

import java.util.Date;

public abstract class NavigationDrawerActivity extends BaseDownloadActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Layout inflated in onCreate; it must be set, by initContent or setLayoutResId, before
     * super.onCreate returns to the inflate step.
     */
    protected int layoutResId;

    /**
     * Header views looked up by hand in onCreate, since they live inside the navigation header
     * rather than the bound layout.
     */
    TextView nameText;
    TextView phoneText;
    TextView expirationText;
    CircularImageView userImage;
    LinearLayout bannerLayout;

    /**
     * Time of the previous back press in epoch milliseconds; it starts at 0, so the first press
     * always only shows the hint.
     */
    private long lastBackPressTime;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            exitOnDoubleBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContent must come before setContentView because it supplies layoutResId; binding
        // must come after inflation so the bound views exist.
        initContent();
        setContentView(layoutResId);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // The toggle links the toolbar's home icon to the drawer and animates it as the drawer
        // opens and closes.
        androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                this, drawer, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Re-marks the home entry every time the drawer is shown, so an entry checked by
                // an earlier tap is not left highlighted.
                setHomeNavItemChecked();
            }
        };

        drawer.addDrawerListener(toggle);
        // Brings the toggle icon in line with the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // Only the first header view is used; the name, phone, image, expiry and banner views are
        // all expected inside it.
        View headerView = navigationView.getHeaderView(0);
        phoneText = headerView.findViewById(R.id.myNumber);
        nameText = headerView.findViewById(R.id.myName);
        userImage = headerView.findViewById(R.id.navUserImage);
        expirationText = headerView.findViewById(R.id.txtExpirationTime);
        // the header is the user's own profile in small: a tap opens it
        headerView.setOnClickListener(v -> openActivity(ProfileActivity.class, false));
        bannerLayout = headerView.findViewById(R.id.navBanner);
    }

    protected abstract void initContent();

    /**
     * The user must not be null, as its name and phone are read without a check; the other three
     * arguments may be null. The logo and banner each come from the devices state when it has one,
     * else from the vendor details, else nothing is loaded and the old image stays.
     */
    public void updateHeaderInfo(Picasso picasso, UserDevicesState userDevicesState, User user, VendorPublicDetails vendorDetail) {
        String url = null;
        // logo from the user's devices state, else from the vendor's details
        if (userDevicesState != null && userDevicesState.getLl() != null) {
            url = userDevicesState.getLl();
            loadImage(picasso, url, userImage);
        } else if (vendorDetail != null && vendorDetail.getLogo() != null) {
            url = vendorDetail.getLogo();
            loadImage(picasso, url, userImage);
        }

        // banner from the user's devices state, else from the vendor's details
        if (userDevicesState != null && userDevicesState.getBl() != null) {
            loadBanner(picasso, userDevicesState.getBl(), bannerLayout, 560, 320);
        } else if (vendorDetail != null && vendorDetail.getBanner() != null) {
            loadBanner(picasso, vendorDetail.getBanner(), bannerLayout, 560, 320);
        }

        nameText.setText(user.getName());
        phoneText.setText(user.getPhone());

        // Without an expiration time the expiry text is left as it was.
        if (user.getExpirationTime() != null) {
            expirationText.setText("Valid upto: " + DateFormat.getMediumDateFormat(getApplicationContext()).format(new Date(user.getExpirationTime().getMillis())));
        }

        Menu nav_Menu = navigationView.getMenu();
        // Either flag hides reports, downloads and geofences; the else branch shows them again, so
        // calling this again with changed flags restores the entries.
        if (user.getBoolean("ui.trackingOnly") ||
                user.getBoolean("ui.disableReport")) {
            nav_Menu.findItem(R.id.nav_report).setVisible(false);
            nav_Menu.findItem(R.id.nav_downloads).setVisible(false);
            nav_Menu.findItem(R.id.nav_geofences).setVisible(false);
        } else {
            nav_Menu.findItem(R.id.nav_report).setVisible(true);
            nav_Menu.findItem(R.id.nav_downloads).setVisible(true);
            nav_Menu.findItem(R.id.nav_geofences).setVisible(true);
        }
        // Applied after the block above, so a limited user loses reports and geofences even when
        // the flags allow them, while downloads keep the visibility set above.
        if (UserPermissions.isLimited(user)) {
            nav_Menu.findItem(R.id.nav_report).setVisible(false);
            nav_Menu.findItem(R.id.nav_geofences).setVisible(false);
        }
    }

    /**
     * A second press within 2000 ms finishes the screen. Example: a press at t=10000 shows the
     * hint; a press at t=11500 is before 12000 and exits; a press at t=12500 instead shows the
     * hint again.
     */
    private void exitOnDoubleBack() {
        if (lastBackPressTime + 2000 > System.currentTimeMillis())
            exitApp();
        else {
            showToast("Press again to exit.");
        }
        // Updated on every press, including the one that exits, so the window always counts from
        // the latest press.
        lastBackPressTime = System.currentTimeMillis();
    }

    private void exitApp() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setHomeNavItemChecked();
    }

    /**
     * Ids not in the switch do nothing, but the drawer still closes and true is returned.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_map:
                openActivity(MapAllDevicesActivity.class, false);
                break;
            case R.id.nav_report:
                openReport();
                break;
            case R.id.nav_geofences:
                openActivity(GeofenceCollectionActivity.class, false);
                break;
            case R.id.nav_notifications:
               openNotifications();
                break;
            case R.id.nav_downloads:
                openDownloads();
                break;
            case R.id.nav_settings:
                openActivity(SettingsActivity.class, false);
                break;
            case R.id.nav_call_us:
                callUs();
                break;
            case R.id.nav_logout:
                logout();
                break;
            case R.id.nav_terms_conditions:
                openUrl(getString(R.string.prompt_terms_conditions), AppConstants.getTermsAndConditionsUrl());
                break;
            case R.id.nav_privacy_policy:
                openUrl(getString(R.string.prompt_privacy_policy), AppConstants.getPrivacyPolicyUrl());
                break;
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    protected abstract void logout();

    protected abstract void callUs();

    protected abstract void openNotifications();

    protected abstract void openReport();

    public void setHomeNavItemChecked() {
        navigationView.setCheckedItem(R.id.nav_home);
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /** Picasso keeps its targets weakly, so the banner's target is held here. */
    private Target bannerTarget;

    /** Loads the banner image, resized, as the background of the drawer header's banner. */
    protected void loadBanner(Picasso picasso, String url, LinearLayout layout, int width, int height) {
        // Each call replaces the held target, so only the latest banner request is kept alive; a
        // failed load leaves the old background in place.
        bannerTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                layout.setBackground(new BitmapDrawable(getResources(), bitmap));
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // The image is resized to the given width and height before it becomes the layout's
        // background.
        picasso.load(url).resize(width, height).into(bannerTarget);
    }

    /** A web page in the app's browser screen, which reads the URL from "data". */
    protected void openUrl(String title, String url) {
        startActivityWithData(url, title, WebBrowserActivity.class, false);
    }

    /** Told when the user asks to load a screen's data again after an error. */
    public interface RetryListener {
        void onRetry();
    }

    /** Shows a screen's content, a progress spinner while loading, or an error with a retry button. */
    public void showViewModelState(ProgressRelativeLayout layout, RetryListener listener, ViewModelState state) {
        if (state == ViewModelState.LOADING) {
            layout.showLoading();
        } else if (state == ViewModelState.ERROR) {
            layout.showError(0, "Error", "Unable to load the data.", "Retry", v -> listener.onRetry());
        } else {
            layout.showContent();
        }
    }

    public void showFragment(DialogFragment fragment) {
        // The fragment's simple class name serves as its tag in the fragment manager.
        fragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }

    public void hideFragment(DialogFragment fragment) {
        fragment.dismiss();
    }

    // names the dashboard calls for the two helpers above
    public void updateDrawerHeader(Picasso picasso, UserDevicesState userDevicesState, User user, VendorPublicDetails vendorDetail) {
        updateHeaderInfo(picasso, userDevicesState, user, vendorDetail);
    }

    public void setContentLayout(int layoutResId) {
        setLayoutResId(layoutResId);
    }

    /**
     * Simply forwards to the subclass's callUs hook.
     */
    protected void callSupport() {
        callUs();
    }
}
