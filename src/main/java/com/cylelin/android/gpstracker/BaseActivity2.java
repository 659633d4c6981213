package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobsandgeeks.saripaar.ValidationError;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.injection.ParentComponent;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Base of the session screens: the injected session, a progress dialog, dialogs, launch and
 * view helpers, and the form-error display of Saripaar validation.
 */
public class BaseActivity2 extends BaseActivity {

    protected ParentComponent appComponent;

    protected User user;

    protected ProgressDialog progressDialog;

    /** Keeps the component and the session user, and prepares the progress dialog. */
    public void setupSession(ParentComponent appComponent, User user) {
        this.appComponent = appComponent;
        this.user = user;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
    }

    /** Points the app's server calls at a new server URL. */
    public void rebindServerUrl(ParentComponent appComponent, String serverUrl) {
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

    public void makeViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void makeViewInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** Makes the toolbar the action bar, with its title, subtitle and an up arrow when asked. */
    public void setupToolbar(Toolbar toolbar, String title, String subtitle, Boolean showBack) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(Boolean.TRUE.equals(showBack));
        }
        setToolbarTitle(title);
        setToolbarSubtitle(subtitle);
    }

    /** The same, for the layout's toolbar (id toolbar). */
    public void setupToolbar(String title, String subtitle, boolean showBack) {
        setupToolbar(findViewById(R.id.toolbar), title, subtitle, showBack);
    }

    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void setToolbarSubtitle(String subtitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    public void showMessageDialog(String title, String message) {
        showDialog(title, message);
    }

    /** A message whose one button runs the given action. */
    public void showDismissibleDialog(String title, String message, SweetAlertDialog.OnSweetClickListener onDismiss) {
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmClickListener(onDismiss)
                .show();
    }

    /** A saved change: says so and closes the screen. */
    public void onUpdated() {
        showSuccessToast("Updated successfully");
        finish();
    }

    /** A question with one confirming button and Cancel. */
    public void showConfirmDialog(String title, String message, String confirmLabel,
                                  SweetAlertDialog.OnSweetClickListener onConfirm) {
        showTwoButtonDialog(title, message, confirmLabel, "Cancel", onConfirm, Dialog::dismiss);
    }

    public void showTwoButtonDialog(String title, String message, String positiveLabel, String negativeLabel,
                                    SweetAlertDialog.OnSweetClickListener onPositive,
                                    SweetAlertDialog.OnSweetClickListener onNegative) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText(positiveLabel)
                .setConfirmClickListener(onPositive)
                .setCancelText(negativeLabel)
                .setCancelClickListener(onNegative)
                .show();
    }

    /** Two choices and a neutral third button, each with its own action. */
    public void showThreeButtonDialog(String title, String message, String positiveLabel, String negativeLabel,
                                      String neutralLabel, SweetAlertDialog.OnSweetClickListener onPositive,
                                      SweetAlertDialog.OnSweetClickListener onNegative,
                                      SweetAlertDialog.OnSweetClickListener onNeutral) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText(positiveLabel)
                .setConfirmClickListener(onPositive)
                .setCancelText(negativeLabel)
                .setCancelClickListener(onNegative)
                .setNeutralButton(neutralLabel, onNeutral)
                .show();
    }

    /** A JSON list of the given type. */
    public <T> List<T> parseList(Gson gson, Class<T> type, String json) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    /** The app's text for a name: the string resource of that name, or the name itself. */
    public String translate(String name) {
        int id = getResources().getIdentifier(name, "string", getPackageName());
        return id == 0 ? name : getString(id);
    }

    /** Shows a value in a field; null shows as empty. */
    public void setFieldText(TextView view, Object value) {
        view.setText(value == null ? "" : String.valueOf(value));
    }

    /** The field's whole number; 0 when empty. */
    public int getFieldInt(TextView view) {
        String text = getTrimmedText(view);
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    /** The field's number; 0 when empty. */
    public double getFieldDouble(TextView view) {
        String text = getTrimmedText(view);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    /** Sets a toggle without telling its listener; null is off. */
    public void setToggleState(JellyToggleButton toggle, Boolean on) {
        toggle.setChecked(Boolean.TRUE.equals(on), false);
    }

    /** The text of a raw resource (the app's JSON data files). */
    public String readRawResource(int rawId) {
        try (InputStream in = getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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

    /** The folder downloads are saved in: the app's Download folder on external storage. */
    public static String getStoragePath(android.content.Context context) {
        return context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /**
     * A message with up to three buttons (a null label leaves its button out), told to listener:
     * positive, neutral and negative, or onDismiss when closed otherwise. type is one of
     * AppConstants2; iconRes is shown by the ICON type when not 0.
     */
    public void showActionDialog(String title, String positiveLabel, String neutralLabel, String negativeLabel,
                                 boolean cancelable, int iconRes,
                                 com.cylelin.android.gpstracker.utils.DownloadDialogListener listener, int type) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, type).setTitleText(title);
        if (iconRes != 0) {
            dialog.setCustomImage(iconRes);
        }
        if (positiveLabel != null) {
            dialog.setConfirmText(positiveLabel).setConfirmClickListener(d -> {
                d.dismiss();
                listener.onPositive();
            });
        }
        if (negativeLabel != null) {
            dialog.setCancelText(negativeLabel).setCancelClickListener(d -> {
                d.dismiss();
                listener.onNegative();
            });
        }
        if (neutralLabel != null) {
            dialog.setNeutralButton(neutralLabel, d -> {
                d.dismiss();
                listener.onNeutral();
            });
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(d -> listener.onDismiss());
        dialog.show();
    }

    /** Opens a downloaded file in an app that shows its type, through the app's file provider. */
    public void openDownload(com.tonyodev.fetch2.Download download) {
        java.io.File file = new java.io.File(download.getFile());
        Uri uri = androidx.core.content.FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showWarningToast("No app found to open " + file.getName());
        }
    }

    /** A colour resource's value for this screen's theme. */
    public int getColorCompat(int colorRes) {
        return androidx.core.content.ContextCompat.getColor(this, colorRes);
    }

    /** A list screen that hears a period picked for it (handleActivityResult). */
    public interface ActionListener {
        default void onDateRangeSelected(com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval interval) {
        }
    }

    /** The same for the history screens, which name the picked period onIntervalSelected. */
    public interface ListCallback {
    }

    /**
     * A result that a list screen passes on with itself as the callback. No screen returns a
     * result to these lists, so there is nothing to hand on.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Object callback) {
    }

    public void showDialogFragment(androidx.fragment.app.DialogFragment fragment) {
        fragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }

    public void dismissDialogFragment(androidx.fragment.app.DialogFragment fragment) {
        if (fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }

    /** The "data" extra as JSON of a generic type (a list, say). */
    public <T> T getFromIntent(Gson gson, java.lang.reflect.Type type) {
        return gson.fromJson(getIntent().getStringExtra("data"), type);
    }

    /** Hides the add button while a list scrolls down and shows it again when it scrolls up. */
    public void updateFabVisibility(com.google.android.material.floatingactionbutton.FloatingActionButton button, int dy) {
        if (dy > 0) {
            button.hide();
        } else if (dy < 0) {
            button.show();
        }
    }

    /** A screen's data was reloaded; screens that show a list override this. */
    public void onRefreshed() {
    }

    // names some screens call for the helpers above
    public void callNumber(String number) {
        callPhone(number);
    }

    public void initDrawer(ParentComponent appComponent, User user) {
        setupSession(appComponent, user);
    }

    public void showNoticeDialog(String title, String message, SweetAlertDialog.OnSweetClickListener onDismiss) {
        showDismissibleDialog(title, message, onDismiss);
    }

    public void setViewText(TextView view, Object value) {
        setFieldText(view, value);
    }

    public void initPresenters(ParentComponent appComponent, User user) {
        setupSession(appComponent, user);
    }

    public void showChoiceDialog(String title, String message, String positiveLabel, String negativeLabel, SweetAlertDialog.OnSweetClickListener onPositive, SweetAlertDialog.OnSweetClickListener onNegative) {
        showTwoButtonDialog(title, message, positiveLabel, negativeLabel, onPositive, onNegative);
    }

    public void showAlertDialog(String title, String message) {
        showMessageDialog(title, message);
    }

    public void setupActionBar(String title, String subtitle, boolean showBack) {
        setupToolbar(title, subtitle, showBack);
    }

    public void initToolbar(Toolbar toolbar, String title, String subtitle, Boolean showBack) {
        setupToolbar(toolbar, title, subtitle, showBack);
    }

    public void setupSingletons(ParentComponent appComponent, User user) {
        setupSession(appComponent, user);
    }

    public void initBaseActivity(ParentComponent appComponent, User user) {
        setupSession(appComponent, user);
    }

    public String getFieldText(TextView view) {
        return getTrimmedText(view);
    }

    public void initBase(ParentComponent appComponent, User user) {
        setupSession(appComponent, user);
    }

    public void initUser(ParentComponent appComponent, User user) {
        setupSession(appComponent, user);
    }

    public String toLabel(String name) {
        return translate(name);
    }

    public void setupComponent(ParentComponent appComponent, User user) {
        setupSession(appComponent, user);
    }

    public String textOf(TextView view) {
        return getTrimmedText(view);
    }

    public String getLocalizedName(String name) {
        return translate(name);
    }

    public void applyServerUrl(ParentComponent appComponent, String serverUrl) {
        rebindServerUrl(appComponent, serverUrl);
    }

    public void navigateTo(Class<?> clazz, boolean finishCurrent) {
        openActivity(clazz, finishCurrent);
    }

    public void showAlert(String title, String message) {
        showDialog(title, message);
    }

    public void setupBase(ParentComponent appComponent, User user) {
        setupSession(appComponent, user);
    }

    public void hideProgress() {
        hideProgressDialog();
    }

    public <T> T getIntentExtra(Gson gson, Class<T> type) {
        return getFromIntent(gson, type);
    }

    public <T> T readIntentExtra(Gson gson, Class<T> type) {
        return getFromIntent(gson, type);
    }

    public <T> T readIntentObject(Gson gson, Class<T> type) {
        return getFromIntent(gson, type);
    }
}
