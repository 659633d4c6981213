/*
 * A plain carrier for an app name and a package name, both set through setters and read back
 * unchanged.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class AppInfoRequest {

    private String name;
    private String packageName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
