/*
 * Lets a user change their password using three text fields: the current password, the new one and
 * a confirmation. onCreate binds the views, builds and injects a component and attaches the
 * presenter before it wires the submit button and the Enter key. Both the button and the Enter key
 * start validation. When the annotation rules pass, the new and confirmation values are compared.
 * Only if they match are a fresh request object and the user handed to the presenter, whose
 * callbacks then drive loading, messages and completion. The presenter is detached in onStop, and
 * dismissing an error dialog closes the screen.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.cylelin.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.injection.AppComponent;
import app.injection.ResetPasswordComponent;

import app.mapping.presenter.ResetPasswordModel;

import modules.ActivityModule;
import modules.DaggerModuleProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import views.ResetPasswordView;

import java.util.List;

import com.google.gson.Gson;

public class ResetPasswordActivity extends BaseActivity2 implements Validator.ValidationListener, ResetPasswordView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Saripaar checks each of the three password fields for non-empty text of at least 5
     * characters, with any mix of characters allowed, every time validate() runs.
     */
    @BindView(R.id.txtPassword)
    @NotEmpty
    @Password(min = 5, scheme = Password.Scheme.ANY)
    EditText txtPassword;
    @BindView(R.id.txtNewPassword)
    @NotEmpty
    @Password(min = 5, scheme = Password.Scheme.ANY)
    EditText newTxtPassword;
    @BindView(R.id.txtConfirmPassword)
    @NotEmpty
    @Password(min = 5, scheme = Password.Scheme.ANY)
    EditText confirmNewTxtPassword;
    @BindView(R.id.btnUpdate)
    Button btnSubmit;

    Validator validator;
    /**
     * A new object is created on each successful validation, so values from an earlier attempt are
     * never resent.
     */
    ResetOwnPasswordData resetPasswordData;

    User user;

    public ResetPasswordModel presenter;
    public Gson gson;
    AppStates appStates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "Change Password", null, Boolean.TRUE);

        GPSTrackerApplication app = (GPSTrackerApplication) getApplication();
        AppComponent appComponent = app.getAppComponent();
        // The component is built from the application's AppComponent and injects this activity
        // before the presenter is used.
        ResetPasswordComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule())
                .daggerModuleProvider(new DaggerModuleProvider())
                .build()
                .inject(this);

        setupComponent(appComponent, user);
        // The presenter must be attached before any listener can trigger validation, because a
        // successful validation calls presenter methods directly.
        initPresenter();
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Set the listeners
        btnSubmit.setOnClickListener((v) -> onSubmitClicked(v));
        // The Enter key in any of the three fields starts the same validation as the submit
        // button.
        attachEnterKeyListener(txtPassword);
        attachEnterKeyListener(newTxtPassword);
        attachEnterKeyListener(confirmNewTxtPassword);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showErrorDialog(String title, String message) {
        showDismissibleDialog(title, message, d -> onDialogDismissed(d));
    }

    @Override
    public void showMessage(String title, String message) {
        showMessageDialog(title, message);
    }

    @Override
    public void onValidationSucceeded() {
        resetPasswordData = new ResetOwnPasswordData();
        String newPassword = textOf(newTxtPassword);
        // The annotations check each field on its own, so the match is checked here. For example,
        // new "abcde" and confirmation "abcdf" show a warning and send no request.
        if (!newPassword.equals(textOf(confirmNewTxtPassword))) {
            showWarning("Password don't match!");
            return;
        }
        // The first field is sent as the current password; the new value is the one that was just
        // compared.
        resetPasswordData.setPassword(textOf(txtPassword));
        resetPasswordData.setNewPassword(newPassword);
        // The request data and the user are set first, because resetPassword reads them from the
        // presenter.
        presenter.setResetData(resetPasswordData);
        presenter.setUser(user);
        presenter.resetPassword();
    }

    /**
     * The returned user is ignored; the inherited completion handling runs instead.
     */
    @Override
    public void onUserUpdated(User user) {
        onUpdated();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    private void initPresenter() {
        presenter.attachView(this);
    }

    private void onSubmitClicked(View v) {
        validator.validate();
    }

    /**
     * Only the key-down event of Enter is consumed, so the matching key-up does not validate a
     * second time. Every other key returns false so that normal typing still reaches the field.
     */
    private boolean onEnterKeyPressed(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_ENTER) {
            validator.validate();
            return true;
        }
        return false;
    }

    private void onDialogDismissed(SweetAlertDialog dialog) {
        // The dialog is dismissed before finish() so that it does not outlive the closing
        // activity.
        dialog.dismiss();
        finish();
    }

    private void attachEnterKeyListener(EditText editText) {
        editText.setOnKeyListener((v, keyCode, event) -> onEnterKeyPressed(v, keyCode, event));
    }
}
