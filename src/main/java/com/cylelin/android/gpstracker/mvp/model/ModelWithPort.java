package com.cylelin.android.gpstracker.mvp.model;

/**
 * A device model and the server port it reports to.
 */
public class ModelWithPort {

    private String model;
    private int port;

    public String getModel() {
        return model;
    }

    public int getPort() {
        return port;
    }
}
