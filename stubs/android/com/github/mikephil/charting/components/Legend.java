// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Legend), with the members
// the app calls: keeps the legend settings; the stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend {

    private int textColor;
    private boolean wordWrapEnabled;

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setWordWrapEnabled(boolean enabled) {
        this.wordWrapEnabled = enabled;
    }
}
