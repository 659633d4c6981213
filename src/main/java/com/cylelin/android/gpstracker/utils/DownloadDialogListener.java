package com.cylelin.android.gpstracker.utils;

/**
 * The buttons of a three-button message (BaseActivity2.showActionDialog) or of a snack bar. The
 * screens name the same buttons differently (onPositive / onPositiveClick / onPrimaryAction ...);
 * each overrides the names it uses, and the dialog calls the first name of each button, which
 * passes it on to the others.
 */
public interface DownloadDialogListener {

    default void onPositive() {
        onPositiveClick();
    }

    default void onNegative() {
        onNegativeClick();
    }

    default void onNeutral() {
        onNeutralClick();
    }

    /** The dialog was closed without a button. */
    default void onDismiss() {
    }

    default void onPositiveClick() {
    }

    default void onNegativeClick() {
    }

    default void onNeutralClick() {
    }

    default void onPrimaryAction() {
    }

    default void onSecondaryAction() {
    }

    default void onTertiaryAction() {
    }
}
