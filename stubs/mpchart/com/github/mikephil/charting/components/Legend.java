// Stand-in for MPAndroidChart's Legend (the library is not served by Maven Central):
// only the enabled flag is kept; this stand-in draws no legend.
package com.github.mikephil.charting.components;

/**
 * Empty in this stub; none of MPAndroidChart's legend settings exist.
 */
public class Legend extends ComponentBase {
}
