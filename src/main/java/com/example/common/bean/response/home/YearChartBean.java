/*
 * Pairs a year string with an ArrayList of MPAndroidChart Entry points for plotting.
 */
package com.example.common.bean.response.home;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class YearChartBean {

    public String year;
    public ArrayList<Entry> data;
}
