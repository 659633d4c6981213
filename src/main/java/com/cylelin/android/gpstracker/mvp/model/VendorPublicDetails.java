package com.cylelin.android.gpstracker.mvp.model;

/**
 * A vendor's public branding: code, name and the image URLs for logo, splash and banner.
 */
public class VendorPublicDetails {

    private String code;
    private String name;
    private String logo;
    private String splash;
    private String banner;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSplash() {
        return splash;
    }

    public String getBanner() {
        return banner;
    }
}
