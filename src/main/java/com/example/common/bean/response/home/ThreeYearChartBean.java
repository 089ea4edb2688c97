/*
 * basePrice is a boxed Float and may be null, unlike the int fields beside it.
 */
package com.example.common.bean.response.home;

public class ThreeYearChartBean {

    public int linkageAttrId;
    public int monthNum;
    public String month;
    public Float basePrice;
    public String typeName;

}
