/*
 * Base activity that, on every resume, first checks Google Play services and then asks for fine
 * location permission, reporting the outcome to subclasses through onLocationGranted or
 * onLocationDenied. If Play services are unavailable, an error dialog is shown instead and no
 * permission is requested; cancelling that dialog shows an error and finishes the activity.
 * Because the check runs in onResume, subclasses can see their hooks called again after each
 * return to the screen.
 */
package com.cylelin.android.gpstracker;

import android.Manifest;
import android.content.DialogInterface;
import android.util.Log;

import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class PlayServicesLocationActivity extends BaseActivity2 {

    public abstract void onLocationGranted();

    public abstract void onLocationDenied();

    private void requestLocationPermission() {
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(this::onLocationPermissionResult, PlayServicesLocationActivity::logError);
    }

    private void onLocationPermissionResult(Boolean locationPermissionGranted) throws Exception {
        if (!locationPermissionGranted) {
            showInfoMessage("You can access more features after enabling your location.");
            onLocationDenied();
        } else {
            onLocationGranted();
        }
    }

    private static void logError(Throwable throwable) throws Exception {
        // Concatenating with an empty string turns a null message into the text null.
        Log.e("Error: ", throwable.getMessage() + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        int googlePlayServicesStatus = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // Zero is ConnectionResult.SUCCESS; any other status code goes to the error dialog.
        if (googlePlayServicesStatus != 0) {
            Log.e("Activity", "Play Services are not available: " + googlePlayServicesStatus);
            com.google.android.gms.common.GooglePlayServicesUtil.showErrorDialogFragment(googlePlayServicesStatus, this, null, 1, this::onPlayServicesDialogDismissed);
        } else {
            requestLocationPermission();
        }
    }

    private void onPlayServicesDialogDismissed(DialogInterface dialog) {
        showErrorMessage("Please update your google play services.");
        finish();
    }

}
