/*
 * Wraps a single token string, with a getter and no setter.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class PublicAPIToken {

    private String token;

    public String getToken() {
        return token;
    }
}
