/*
 * An empty public class with only Java's implicit default constructor.
 */
package com.cylelin.android.gpstracker;

public class PlaceholderTwo {}
