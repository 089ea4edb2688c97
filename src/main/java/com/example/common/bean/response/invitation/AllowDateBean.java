/*
 * A list of allowed month strings plus two more strings, minTimeRange and endTimeType.
 */
package com.example.common.bean.response.invitation;

import java.util.List;

public class AllowDateBean {

    public List<String> allowMonth;
    public String minTimeRange;
    public String endTimeType;
}
