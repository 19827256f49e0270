// Stand-in for MPAndroidChart's ValueFormatter (the library is not served by Maven Central):
// turns axis values into label text; subclasses override getAxisLabel.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** Plain number: at most two decimals, no trailing zeros. */
    public String getFormattedValue(float value) {
        // MPAndroidChart returns String.valueOf(value) here, so 2f gives "2.0" there but "2" in
        // this stub.
        return new DecimalFormat("0.##").format(value);
    }
}
