// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieEntry), with the members the app
// calls: one slice value with its label and attached data.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private String label;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
