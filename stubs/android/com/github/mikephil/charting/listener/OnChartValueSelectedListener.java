// Stand-in for MPAndroidChart (com.github.mikephil.charting.listener.OnChartValueSelectedListener),
// with the members the app calls: told which entry a tap selected, or that the tap selected nothing.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
