/*
 * A FileProvider subclass with no members; every behaviour is inherited.
 */
package com.cylelin.android.gpstracker;

import androidx.core.content.FileProvider;

public class MyCustomFileProvider extends FileProvider {
}
