/*
 * Signs a user in against the tracking server and hands off to SplashActivity. onCreate injects
 * dependencies through LoginComponent, attaches loginPresenter, and goes straight to
 * SplashActivity when the saved AppStates already has loginDisplayed set. The login button, or an
 * Enter key-down in the password field, runs the Saripaar validator. Only onValidationSucceeded
 * builds a LoginCredential and calls loginPresenter.login, first rewriting the server URL from the
 * typed server name when that field exists. The presenter answers through the LoginView callbacks,
 * and onLoginSuccess persists the user together with the loginDisplayed flag that the next
 * onCreate checks.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.textfield.TextInputEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.squareup.picasso.Picasso;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.LoginCredential;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.EmailValidator;
import com.cylelin.android.gpstracker.utils.StringUtils;
import com.cylelin.android.gpstracker.utils.SessionStore;

import app.injection.AppComponent;
import app.injection.LoginComponent;

import modules.DaggerModuleProvider;
import modules.LoginModule;

import app.mapping.presenter.LoginPresenter;

import views.LoginView;

import java.util.List;

import com.google.gson.Gson;

public class LoginActivity extends BaseActivity2 implements Validator.ValidationListener, LoginView {

    /**
     * The sequence values order the two rules, so emptiness is checked before email format.
     */
    @BindView(R.id.txtUserName)
    @NotEmpty(messageResId = R.string.prompt_email_empty, sequence = 1)
    @EmailValidator(messageResId = R.string.error_invalid_email, sequence = 2)
    EditText txtUserName;

    /**
     * Scheme ANY accepts any mix of characters, so only a length of at least 5 is enforced.
     */
    @BindView(R.id.txtPassword)
    @Password(min = 5, scheme = Password.Scheme.ANY)
    TextInputEditText txtPassword;

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.callManager)
    TextView callManager;

    @BindView(R.id.clearVendorCode)
    TextView clearVendorCode;

    @BindView(R.id.appName)
    TextView appName;

    @BindView(R.id.vendorImage)
    ImageView vendorImage;

    @BindView(R.id.txtServerUrl)
    EditText txtServerUrl;

    @BindView(R.id.splashScreenImage)
    ImageView splashScreenImage;

    Validator validator;

    AppComponent appComponent;

    public LoginPresenter loginPresenter;

    public Gson sessionPresenter;

    User user;

    AppStates appStates;

    Picasso imageLoader;

    VendorPublicDetails vendorDetails;

    LoginCredential loginCredential;

    // Private methods

    private void setupUsernameFilter() {

        // Keeps an inserted chunk only when all of its characters are ASCII letters or digits.
        // Otherwise the whole chunk is dropped, not just the bad characters: typing "a" is kept,
        // while pasting "ab-c" inserts nothing.
        InputFilter stringFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence sequence, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive as an empty sequence and must pass through unchanged.
                if (sequence.equals("")) {
                    return sequence;
                }

                if (sequence.toString().matches("[a-zA-Z0-9]+")) {
                    return sequence;
                }

                return "";
            }
        };

        // setFilters replaces any filters the layout declared on this field.
        txtUserName.setFilters(new InputFilter[]{stringFilter});
    }

    private void attachPresenter() {
        loginPresenter.attachView(this);
    }

    // Events

    private void onLoginClicked(View view) {
        validator.validate();
    }

    /**
     * Consumes only the key-down of Enter, so one press validates once. The matching key-up and
     * all other keys return false and fall through to default handling.
     */
    private boolean onPasswordKey(View view, int keyCode, KeyEvent keyEvent) {

        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_ENTER) {
            validator.validate();

            return true;
        }

        return false;
    }

    /**
     * Wipes the saved app states, user, vendor details and server URL, so no vendor is remembered,
     * then returns the user to vendor code entry.
     */
    private void onClearVendorClicked(View view) {
        SessionStore.saveAppStates(null);
        SessionStore.saveUser(null);
        SessionStore.saveVendorDetails(null);
        SessionStore.saveServerUrl(null);
        openActivity(VendorCodeActivity.class, true);
    }

    private void onCallManagerClicked(String manager, View view) {
        callPhone(manager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();

        // Runs before attachPresenter, which dereferences loginPresenter.
        LoginComponent.builder()
                .setParentComponent(appComponent)
                .setAppModule(new LoginModule())
                .setNetworkModule(new DaggerModuleProvider())
                .build()
                .inject(this);

        setupSession(appComponent, user);

        attachPresenter();

        // A user whose login was already recorded by onLoginSuccess is sent to SplashActivity. The
        // rest of onCreate still runs after this call.
        if (appStates.isLoginDisplayed()) {
            openActivity(SplashActivity.class, true);
        }

        // Validator scans this activity's annotated fields and reports back through
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        setupUsernameFilter();

        // Events

        btnLogin.setOnClickListener(view -> onLoginClicked(view));

        txtPassword.setOnKeyListener((view, i, keyEvent) -> onPasswordKey(view, i, keyEvent));

        clearVendorCode.setOnClickListener(view -> onClearVendorClicked(view));

        // On Call manager clicked.
        String callManagerNumber = SessionStore.getSupportNumber();
        // Without a saved support number the call link is hidden rather than left without a click
        // handler.
        if (callManagerNumber == null) {
            makeViewGone(callManager);
        } else {
            callManager.setOnClickListener(view -> onCallManagerClicked(callManagerNumber, view));
        }

        // Get the server name from the url
        if (txtServerUrl != null) {
            String serverUrl = AppConstants.SERVER_URL;
            String serverNameAlone = serverUrl.substring(serverUrl.indexOf("//") + 2, AppConstants.SERVER_URL.indexOf("."));
            txtServerUrl.setText(serverNameAlone);
        }

        // Vendor branding replaces the defaults. Logo and splash load only when their URLs are
        // present, and the server name field and clear-vendor link are hidden.
        if (vendorDetails != null) {
            if (vendorDetails.getLogo() != null) {
                loadImage(imageLoader, vendorDetails.getLogo(), vendorImage);
            }
            if (vendorDetails.getSplash() != null) {
                loadImage(imageLoader, vendorDetails.getSplash(), splashScreenImage);
            }

            txtServerUrl.setVisibility(View.GONE);
            clearVendorCode.setVisibility(View.GONE);

            if (vendorDetails.getName() != null) {
                appName.setText(vendorDetails.getName());
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with attachPresenter in onCreate.
        loginPresenter.detachView();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void onValidationSucceeded() {

        // txtServerUrl is bound optionally. When the layout lacks it, the URL rewrite is skipped
        // and login uses the current server URL.
        if (txtServerUrl != null) {
            String serverName = getTrimmedText(txtServerUrl);

            if (!StringUtils.isBlank(serverName)) {

                String serverUrl = AppConstants.SERVER_URL;
                String httpPartWithPrefix = AppConstants.SERVER_URL.substring(0, serverUrl.indexOf("//") + 2);
                String substring = AppConstants.SERVER_URL.substring(serverUrl.indexOf("."));

                String builtUrl = httpPartWithPrefix + serverName + substring;

                // The new URL is saved, set on AppConstants and rebound into appComponent, all
                // before the credential is sent.
                SessionStore.saveServerUrl(builtUrl);
                AppConstants.setServerUrl(builtUrl);

                // Rebind url
                rebindServerUrl(appComponent, builtUrl);

            } else {

                // A blank server name aborts the login without calling the presenter.
                showToast("Please Enter valid server name!");
                return;
            }
        }

        // Both fields are trimmed, so surrounding spaces are not sent.
        loginCredential = new LoginCredential();
        loginCredential.setUsername(getTrimmedText(txtUserName));
        loginCredential.setPassword(txtPassword.getText().toString().trim());
        loginPresenter.login(loginCredential);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onLoginSuccess(User user) {

        SessionStore.saveUser(user);

        // appStates can be null at this point, so a fresh instance is created to carry the flag.
        if (appStates == null) {
            appStates = new AppStates();
        }

        // Persisting this flag is what makes the next onCreate jump straight to SplashActivity.
        appStates.setLoginDisplayed(true);
        SessionStore.saveAppStates(appStates);

        openActivity(SplashActivity.class, true);
    }

    @Override
    public void showError(String title, String body) {
        showErrorDialog(title, body);
    }

    /**
     * Ignored; branding comes from the vendorDetails field read in onCreate.
     */
    @Override
    public void onVendorDetails(VendorPublicDetails vendorPublicDetails) {

    }
}
