package com.cylelin.android.gpstracker;

/**
 * Base of SnackbarActivity: a screen with the session, dialog and view helpers of BaseActivity2,
 * whose views ButterKnife binds through ButterKnifeViewOperationsActivity_ViewBinding.
 */
public class ButterKnifeViewOperationsActivity extends BaseActivity2 {
}
