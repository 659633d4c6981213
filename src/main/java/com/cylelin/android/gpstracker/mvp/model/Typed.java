package com.cylelin.android.gpstracker.mvp.model;

/**
 * A notification (event) type the server supports.
 */
public class Typed {

    private String type;

    public String getType() {
        return type;
    }
}
