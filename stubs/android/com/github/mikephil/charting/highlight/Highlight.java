// Stand-in for MPAndroidChart (com.github.mikephil.charting.highlight.Highlight), with the members
// the app calls: which value of which data set is selected (for a pie, x is the slice index).
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public boolean equalTo(Highlight h) {
        return h != null && x == h.x && dataSetIndex == h.dataSetIndex;
    }
}
