/*
 * Helpers that let activities show AlertBar banners. showSnackbar assembles a dismissible,
 * coloured bar with an optional icon and up to three action buttons whose taps are forwarded to a
 * DownloadDialogListener. showMessage shows a bare text bar.
 */
package com.cylelin.android.gpstracker;

import androidx.core.content.ContextCompat;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.utils.DownloadDialogListener;

import alert.AlertBar;

public class SnackbarActivity extends ButterKnifeViewOperationsActivity {
    public void showSnackbar(String title, String primaryMessage, String secondaryMessage, String tertiaryMessage, boolean textAlignmentStart, int image, final DownloadDialogListener listener, int color) {
        final AlertBar.Builder snackBuilder = AlertBar.with(this)
                .title(title)
                .dismissible(true)
                .applyDefaults()
                .backgroundColor(color)
                .textAlignmentStart(textAlignmentStart);
        // Zero means no icon; any other value is handed to the builder's icon call.
        if (image != 0) {
            snackBuilder.icon(image);
        }
        // Each action is added only when its text is non-null, and the listener is used only
        // inside the tap handlers, so listener may be null when all three texts are null. Every
        // handler calls the matching listener method before dismissing the bar.
        if (primaryMessage != null) {
            snackBuilder.primaryActionText(primaryMessage).primaryActionTextColor(ContextCompat.getColor(this, R.color.yellow)).primaryActionListener(snackbar -> {
                listener.onPrimaryAction();
                snackbar.dismiss();
            });
        }
        if (secondaryMessage != null) {
            snackBuilder.positiveActionText(secondaryMessage).positiveActionTextColor(ContextCompat.getColor(this, R.color.white)).positiveActionListener(snackbar -> {
                listener.onSecondaryAction();
                snackbar.dismiss();
            });
        }
        if (tertiaryMessage != null) {
            snackBuilder.negativeActionText(tertiaryMessage).negativeActionTextColor(ContextCompat.getColor(this, R.color.white)).negativeActionListener(snackbar -> {
                listener.onTertiaryAction();
                snackbar.dismiss();
            });
        }
        snackBuilder.show();

    }
    public void showMessage(String message) {
        AlertBar.make(this, message, 5000).show();
    }
}
