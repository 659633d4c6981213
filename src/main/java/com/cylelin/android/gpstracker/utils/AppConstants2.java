package com.cylelin.android.gpstracker.utils;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Kinds of the three-button message (the last argument of BaseActivity2.showActionDialog): the
 * SweetAlertDialog type it is shown with.
 */
public final class AppConstants2 {

    public static final int NORMAL = SweetAlertDialog.NORMAL_TYPE;

    public static final int ERROR = SweetAlertDialog.ERROR_TYPE;

    /** A failed download, offering Retry. */
    public static final int FA_DOWNLOAD_FAILURE = SweetAlertDialog.ERROR_TYPE;

    /** A message with the icon given to the dialog (none when the icon is 0). */
    public static final int ICON = SweetAlertDialog.CUSTOM_IMAGE_TYPE;

    private AppConstants2() {
    }
}
