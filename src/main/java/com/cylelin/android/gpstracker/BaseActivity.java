/*
 * Base screen whose helpers show Toasty toasts and open other activities. Each show*Toast method
 * shows a long toast with its style's icon, and several methods further down are other names that
 * forward to these toasts. The start* methods build an Intent for the target class, put up to two
 * values under the extra keys "data" and "ex_data", and can finish the current screen. A receiving
 * screen must read those two keys, and must parse the value as JSON when it was sent through the
 * Gson variants.
 */
package com.cylelin.android.gpstracker;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.google.gson.Gson;

public class BaseActivity extends AppCompatActivity {

    /**
     * The last argument, true, asks Toasty to draw the style's icon. The error, warning, success
     * and info toasts all use Toast.LENGTH_LONG.
     */
    public void showErrorToast(String message) {
        Toasty.error(this, message, Toast.LENGTH_LONG, true).show();
    }

    public void showWarningToast(String message) {
        Toasty.warning(this, message, Toast.LENGTH_LONG, true).show();
    }

    public void showSuccessToast(String message) {
        Toasty.success(this, message, Toast.LENGTH_LONG, true).show();
    }

    public void showInfoToast(String message) {
        Toasty.info(this, message, Toast.LENGTH_LONG, true).show();
    }

    /**
     * Every activity built on this class gets its base context through ViewPumpContextWrapper.wrap.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Passes both strings as they are, with no JSON step, under the same keys that
     * startActivityWithObjects uses.
     */
    @Deprecated
    public void startActivityWithData(String param1Key, String param2Key, Class clazz, boolean finishCurrent) {
        Intent activity = new Intent(this, clazz);
        activity.putExtra("data", param1Key);
        activity.putExtra("ex_data", param2Key);
        this.startActivity(activity);
        // finish() runs only after startActivity, so the new screen is already launched when this
        // one closes.
        if (finishCurrent) {
            finish();
        }
    }

    /**
     * A null param adds no extra, so receivers must cope with a missing key. Each value goes
     * through gson.toJson with its runtime class, not the declared type.
     */
    public <T, V> void startActivityWithObjects(Gson gson, T param1, V param2, Class clazz, boolean finishCurrent) {
        Intent activity = new Intent(this, clazz);
        if (param1 != null) {
            activity.putExtra("data", gson.toJson(param1, param1.getClass()));
        }
        if (param2 != null) {
            activity.putExtra("ex_data", gson.toJson(param2, param2.getClass()));
        }
        this.startActivity(activity);
        if (finishCurrent) {
            finish();
        }
    }


    /**
     * Sends no extras. The result comes back to onActivityResult with code as its request code.
     */
    public void startActivityForResultSimple(Class clazz, int code) {
        startActivityForResult(new Intent(this, clazz), code);

    }


    /**
     * Puts the same extras as startActivityWithObjects, but never finishes the current screen,
     * because it waits for a result under code.
     */
    public <T, V> void startActivityForResultWithObjects(Gson gson, T param1, V param2, Class clazz, int code) {
        Intent activity = new Intent(this, clazz);
        if (param1 != null) {
            activity.putExtra("data", gson.toJson(param1, param1.getClass()));
        }
        if (param2 != null) {
            activity.putExtra("ex_data", gson.toJson(param2, param2.getClass()));
        }
        startActivityForResult(activity, code);
    }

    public void startActivityOptionalFinish(Class clazz, boolean finishCurrent) {
        startActivity(new Intent(this, clazz));
        if (finishCurrent) {
            finish();
        }
    }

    /**
     * Uses the warning style with Toast.LENGTH_SHORT. showShortMessage forwards here.
     */
    public void showShortToast(String message) {
        Toasty.warning(this, message, Toast.LENGTH_SHORT, true).show();
    }

    /** Takes a period the user picked (the report screen's custom period). */
    public interface DialogListener {
        void setDateInterval(com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval interval);
    }

    // names some screens call for the helpers above
    public <T, V> void openActivityWithObject(Gson gson, T param1, V param2, Class clazz, boolean finishCurrent) {
        // openActivityWithObject, navigateTo and startActivityWithObject all forward unchanged to
        // startActivityWithObjects, so a change there reaches every one of them.
        startActivityWithObjects(gson, param1, param2, clazz, finishCurrent);
    }

    public void showShortMessage(String message) {
        showShortToast(message);
    }

    public void openActivityWithJson(String param1Key, String param2Key, Class clazz, boolean finishCurrent) {
        // Forwards to startActivityWithData, so both values travel as raw strings, not as JSON.
        startActivityWithData(param1Key, param2Key, clazz, finishCurrent);
    }

    public <T, V> void navigateTo(Gson gson, T param1, V param2, Class clazz, boolean finishCurrent) {
        startActivityWithObjects(gson, param1, param2, clazz, finishCurrent);
    }

    public void showWarning(String message) {
        showWarningToast(message);
    }

    public <T, V> void startActivityWithObject(Gson gson, T param1, V param2, Class clazz, boolean finishCurrent) {
        startActivityWithObjects(gson, param1, param2, clazz, finishCurrent);
    }

    public void showErrorMessage(String message) {
        showErrorToast(message);
    }

    public void showInfoMessage(String message) {
        showInfoToast(message);
    }

    public void showLongToast(String message) {
        // showLongToast and showMessage both produce the long warning toast, the same result as
        // showWarningToast.
        showWarningToast(message);
    }

    // names some screens call for the helpers above
    public void showMessage(String message) {
        showWarningToast(message);
    }

    public void showError(String message) {
        // showError and showErrorMessage give the error toast; showInfo and showInfoMessage give
        // the info toast.
        showErrorToast(message);
    }

    public void showInfo(String message) {
        showInfoToast(message);
    }

}
