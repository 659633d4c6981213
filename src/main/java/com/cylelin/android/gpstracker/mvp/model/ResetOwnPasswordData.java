/*
 * A mutable pair of the current password and its replacement, both filled through setters. Nothing
 * here checks that they differ or are non-empty.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class ResetOwnPasswordData {

    private String password;
    private String newPassword;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
