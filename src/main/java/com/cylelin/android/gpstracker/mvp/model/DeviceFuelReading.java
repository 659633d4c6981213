package com.cylelin.android.gpstracker.mvp.model;

/**
 * One point of a fuel calibration: the sensor reading and the fuel it stands for.
 */
public class DeviceFuelReading {

    private double reading;
    private double value;

    public DeviceFuelReading(double reading, double value) {
        this.reading = reading;
        this.value = value;
    }

    public double getReading() {
        return reading;
    }

    public double getValue() {
        return value;
    }

    public void setReading(double reading) {
        this.reading = reading;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
