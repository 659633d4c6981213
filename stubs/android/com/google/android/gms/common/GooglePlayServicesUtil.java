// Stand-in for Google Play services (play-services-base) GooglePlayServicesUtil, with the members the app calls.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    /**
     * Shows the error dialog for errorCode over the activity. Cancelling it (back, or a tap outside)
     * calls cancelListener. There is no store to install from here, so the dialog has no install
     * button. Returns false, showing nothing, for SUCCESS.
     */
    public static boolean showErrorDialogFragment(int errorCode, Activity activity, Fragment fragment, int requestCode,
                                                  DialogInterface.OnCancelListener cancelListener) {
        if (errorCode == ConnectionResult.SUCCESS) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Get Google Play services")
                .setMessage("This app won't run without Google Play services, which are missing from your phone.")
                .setOnCancelListener(cancelListener)
                .show();
        return true;
    }
}
