package com.cylelin.android.gpstracker;

/**
 * Base of the screens with a toolbar and lists; the session, toolbar and dialog helpers come
 * from BaseActivity2.
 */
public class BaseToolbarActivity extends BaseActivity2 {
}
