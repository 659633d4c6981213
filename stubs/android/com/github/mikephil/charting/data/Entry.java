// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.Entry), with the members the app
// calls: one value of a chart, with an x position and any object attached to it.
package com.github.mikephil.charting.data;

public class Entry {

    private float x;
    private float y;
    private Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
