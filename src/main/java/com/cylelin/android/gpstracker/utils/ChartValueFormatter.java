package com.cylelin.android.gpstracker.utils;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Labels a dashboard pie slice: the slice's own label, or the value (with "%" when the chart
 * shows percentages) for a slice without one.
 */
public class ChartValueFormatter extends ValueFormatter {

    private final PieChart chart;

    public ChartValueFormatter(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        if (pieEntry != null && pieEntry.getLabel() != null && !pieEntry.getLabel().isEmpty()) {
            return pieEntry.getLabel();
        }
        return chart.isUsePercentValuesEnabled() ? Math.round(value) + " %" : String.valueOf(Math.round(value));
    }
}
