// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.components.Description; the charts here only
// switch it off, and the stand-in draws none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
