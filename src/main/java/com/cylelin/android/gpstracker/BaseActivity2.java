package com.cylelin.android.gpstracker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.injection.AppComponent;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Base of the session screens: the injected session, a progress dialog, dialogs, launch and
 * view helpers, and the form-error display of Saripaar validation.
 */
public class BaseActivity2 extends BaseActivity {

    protected AppComponent appComponent;

    protected User user;

    protected ProgressDialog progressDialog;

    /** Keeps the component and the session user, and prepares the progress dialog. */
    public void setupSession(AppComponent appComponent, User user) {
        this.appComponent = appComponent;
        this.user = user;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
    }

    /** Points the app's server calls at a new server URL. */
    public void rebindServerUrl(AppComponent appComponent, String serverUrl) {
        appComponent.serverUrl().rebind(serverUrl);
    }

    public void openActivity(Class<?> clazz, boolean finishCurrent) {
        startActivityOptionalFinish(clazz, finishCurrent);
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showErrorDialog(String title, String message) {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .show();
    }

    public void showDialog(String title, String message) {
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .show();
    }

    /** Shows an image picker's error. */
    public void handleImagePath(String error) {
        showErrorToast(error);
    }

    /** Reads the "data" extra that the launch helpers put, as JSON of the given type. */
    public <T> T getFromIntent(Gson gson, Class<T> type) {
        return gson.fromJson(getIntent().getStringExtra("data"), type);
    }

    public void makeViewGone(View view) {
        view.setVisibility(View.GONE);
    }

    public void callPhone(String number) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public String getTrimmedText(TextView view) {
        return view.getText().toString().trim();
    }

    public void loadImage(Picasso picasso, String url, ImageView imageView) {
        picasso.load(url).into(imageView);
    }

    /** Loads the user's profile picture, kept in the user's "profileImage" attribute. */
    public void loadProfileImage(Picasso picasso, User user, ImageView imageView) {
        String url = user.getString("profileImage");
        if (url != null && !url.isEmpty()) {
            loadImage(picasso, url, imageView);
        }
    }

    /** Shows each failed rule's message on its field, or as a toast for other views. */
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                showToast(message);
            }
        }
    }
}
