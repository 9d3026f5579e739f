/* Stand-in for MPAndroidChart (not served): the chart's legend (only shown or not). */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
