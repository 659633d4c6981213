package com.cylelin.android.gpstracker.mvp.model;

/**
 * A user shown in another user's list of managed or linked users; filled by copying a User's
 * properties.
 */
public class ManagedUser extends User {
}
