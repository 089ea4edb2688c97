/*
 * Three-level area tree filled by Gson: provinces hold cities and cities hold counties, each with
 * a name, an id and a selection flag.
 */
package com.example.mall.widget.picker;

import java.util.List;

/*
显示的省、市、区信息的 Model
 */

class CityDataModel {

    String areaName;
    String areaId;
    List<CitiesBean> cities;
    boolean isChecked;

    static class CitiesBean {
        String areaName;
        String areaId;
        List<CountiesBean> counties;
        boolean isChecked;

        static class CountiesBean {
            String areaName;
            String areaId;
            boolean isChecked;
        }
    }
}
