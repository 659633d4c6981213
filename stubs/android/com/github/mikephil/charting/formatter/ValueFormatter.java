// Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.ValueFormatter), with the
// members the app calls: turns a chart value into the text shown for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
