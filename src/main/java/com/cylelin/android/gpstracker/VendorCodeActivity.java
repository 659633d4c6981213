/*
 * Vendor-code entry screen. A completed OTP entry or a press of the validate button passes the
 * code to validateCode. Codes whose last four characters are "0000" are resolved on the spot, and
 * all others go to LoginPresenter.fetchVendorDetails, which answers through onVendorDetails,
 * onDataError or onRetry. Both paths end in applyServerAndLogin, which points the app at a
 * vendor-specific server, records that the code step is done, switches the launcher alias and
 * opens LoginActivity. On later launches, onCreate uses the stored AppStates to skip ahead.
 */
package com.cylelin.android.gpstracker;

import android.content.ComponentName;
import app.modules.LoginModule;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.SessionStore;

import app.injection.AppComponent;
import app.injection.LoginComponent;

import app.mapping.presenter.LoginPresenter;

import modules.DaggerModuleProvider;
import modules.RepositoryModule;

import views.VendorCodeView;

import java.util.List;

import com.google.gson.Gson;

public class VendorCodeActivity extends BaseActivity2 implements Validator.ValidationListener, VendorCodeView {

    @Override
    public void onUserLoaded(User user) {

    }

    /**
     * Expected to be set by the inject call in onCreate, since initPresenter dereferences it right
     * afterwards without a check.
     */
    public LoginPresenter presenter;

    public Gson loader;

    Validator validator;

    /**
     * Application-wide Dagger component taken in onCreate; it is the parent of LoginComponent and
     * is passed to setupSession and applyServerUrl.
     */
    AppComponent appComponent;

    private OtpView otpView;

    private Button validateButton;

    // Switches the enabled launcher alias depending on the vendor code
    private void setLauncherAlias(String vendorCode) {
        // R and later use the variant that also passes PackageManager.SYNCHRONOUS, a flag that
        // exists only from API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setLauncherAliasForSDK30(vendorCode);
        } else {
            setLauncherAliasLegacy(vendorCode);
        }
    }

    /**
     * Toggles two launcher components as a pair with DONT_KILL_APP. A null or "00000" code enables
     * PlaceholderOne and disables PlaceholderTwo, "01234" does the reverse, and any other non-null
     * code changes neither. For example, "30000" arrives through the local path and leaves the
     * launcher untouched.
     */
    private void setLauncherAliasLegacy(String vendorCode) {
        int flag = PackageManager.DONT_KILL_APP;
        String pkg = getPackageName();
        if (vendorCode == null || vendorCode.equals("00000")) {
            ComponentName componentName = new ComponentName(pkg, pkg + "." + PlaceholderOne.class.getName());
            ComponentName componentName1 = new ComponentName(pkg, pkg + "." + PlaceholderTwo.class.getName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                componentName = ComponentName.createRelative(pkg, "." + PlaceholderOne.class.getName());
                componentName1 = ComponentName.createRelative(pkg, "." + PlaceholderTwo.class.getName());
            }
            getPackageManager().setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, flag);
            getPackageManager().setComponentEnabledSetting(componentName1,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, flag);
        }

        switch (vendorCode) {
            case "01234":
                ComponentName componentName = new ComponentName(pkg, pkg + "." + PlaceholderOne.class.getName());
                ComponentName componentName1 = new ComponentName(pkg, pkg + "." + PlaceholderTwo.class.getName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    componentName = ComponentName.createRelative(pkg, "." + PlaceholderOne.class.getName());
                    componentName1 = ComponentName.createRelative(pkg, "." + PlaceholderTwo.class.getName());
                }
                getPackageManager().setComponentEnabledSetting(componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, flag);
                getPackageManager().setComponentEnabledSetting(componentName1,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, flag);

                break;
        }
    }


    /**
     * Same enable and disable pairs as setLauncherAliasLegacy, differing only in the flags, so
     * both methods must be edited together when a code or alias is added.
     */
    private void setLauncherAliasForSDK30(String vendorCode) {
        int flag = PackageManager.SYNCHRONOUS;
        // DONT_KILL_APP keeps the running process alive here too, so the login screen still opens.
        flag |= PackageManager.DONT_KILL_APP;
        String pkg = getPackageName();
        if (vendorCode == null || vendorCode.equals("00000")) {
            ComponentName componentName = new ComponentName(pkg, pkg + "." + PlaceholderOne.class.getName());
            ComponentName componentName1 = new ComponentName(pkg, pkg + "." + PlaceholderTwo.class.getName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                componentName = ComponentName.createRelative(pkg, "." + PlaceholderOne.class.getName());
                componentName1 = ComponentName.createRelative(pkg, "." + PlaceholderTwo.class.getName());
            }
            getPackageManager().setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, flag);
            getPackageManager().setComponentEnabledSetting(componentName1,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, flag);
        }

        switch (vendorCode) {
            case "01234":
                ComponentName componentName = new ComponentName(pkg, pkg + "." + PlaceholderOne.class.getName());
                ComponentName componentName1 = new ComponentName(pkg, pkg + "." + PlaceholderTwo.class.getName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    componentName = ComponentName.createRelative(pkg, "." + PlaceholderOne.class.getName());
                    componentName1 = ComponentName.createRelative(pkg, "." + PlaceholderTwo.class.getName());
                }
                getPackageManager().setComponentEnabledSetting(componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, flag);
                getPackageManager().setComponentEnabledSetting(componentName1,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, flag);

                break;
        }
    }

    User user;

    /**
     * Lets the presenter's lookup results come back through the VendorCodeView callbacks; onStop
     * detaches it again.
     */
    private void initPresenter() {
        presenter.attachView(this);
    }

    /**
     * onCreate calls methods on this directly, so injection must supply a non-null object;
     * applyServerAndLogin creates one only if it is missing there.
     */
    AppStates states;

    private void applyServerAndLogin(String vendorCode, String vendor) {
        // Keeps SERVER_URL up to and including the first "//", inserts vendor, then appends
        // everything from the first "." onwards, replacing the first host label. The result is
        // stored in SessionStore, set in AppConstants and applied to the component, in that order.
        String vendorUrl = AppConstants.SERVER_URL.substring(0, AppConstants.SERVER_URL.indexOf("//") + 2) + vendor + AppConstants.SERVER_URL.substring(AppConstants.SERVER_URL.indexOf("."));
        SessionStore.saveServerUrl(vendorUrl);
        AppConstants.setServerUrl(vendorUrl);
        applyServerUrl(appComponent, vendorUrl);
        if (states == null) {
            states = new AppStates();
        }
        // Setting codeDisplayed and saving it makes onCreate forward straight to LoginActivity on
        // the next launch.
        states.setCodeDisplayed(true);
        SessionStore.saveAppStates(states);

        setLauncherAlias(vendorCode);
        navigateTo(LoginActivity.class, true);
    }

    private void validateCode(String code) {
        // The local shortcut needs exactly "0000" after the first character, so only
        // five-character codes qualify. The first character picks the label: "30000" gives
        // "track3" and "00000" gives "dev1". "30001", "300000", a one-character code or an empty
        // code go to the presenter instead.
        if (code.length() > 1 && code.substring(1).equals("0000")) {
            String vendorCode = String.valueOf(code.charAt(0));
            String vendor = "0".equals(vendorCode)?"dev1":"track" + vendorCode;
            applyServerAndLogin(code, vendor);
            // This runs after navigation has been requested, and drops any vendor details stored
            // by an earlier remote lookup.
            SessionStore.saveVendorDetails(null);
        } else {
            presenter.fetchVendorDetails(code);
        }
    }

    /**
     * Only hides the progress dialog; the user retries by submitting the code again.
     */
    @Override
    public void onRetry() {
        hideProgress();
    }

    /**
     * The server label comes from the first character of the returned code, using the same rule as
     * validateCode, so that code must be non-empty. The details are saved before
     * applyServerAndLogin requests navigation.
     */
    @Override
    public void onVendorDetails(VendorPublicDetails vendor) {
        String vendorCode = String.valueOf(vendor.getCode().charAt(0));
        String vendorUrlCode = "0".equals(vendorCode)?"dev1":"track" + vendorCode;
        SessionStore.saveVendorDetails(vendor);
        applyServerAndLogin(vendor.getCode(), vendorUrlCode);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onDataError(String title, String message) {
        showErrorDialog(title, message);
    }

    /**
     * Injection must come first, because setupSession, initPresenter and the AppStates checks read
     * the injected fields. "Login already shown" wins over "code already shown". navigateTo does
     * not end onCreate, so the views and listeners are still wired when the activity is being
     * left.
     */
    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_vendor_code);
        ButterKnife.bind(this);
        appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        LoginComponent.builder()
                .setParentComponent(appComponent)
                .setAppModule(new LoginModule())
                .setNetworkModule(new DaggerModuleProvider())
                .build()
                .inject(this);
        setupSession(appComponent, user);
        initPresenter();
        if (states.isLoginDisplayed()) {
            navigateTo(SplashActivity.class, true);
        } else if (states.isCodeDisplayed()) {
            navigateTo(LoginActivity.class, true);
        }
        validator = new Validator(this);
        validator.setValidationListener(this);
        otpView = findViewById(R.id.otp_view);
        validateButton = findViewById(R.id.validate_button);
        // Both the button and a completed OTP entry call validateCode, so one code can be
        // submitted on completion and again by a later button press.
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateCode(textOf(otpView));
            }
        });
        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                validateCode(otp);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void onValidationSucceeded() {

    }

    @Override
    public void onValidationFailed(List<ValidationError> list) {
        super.onValidationFailed(list);
    }

}
