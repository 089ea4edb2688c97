/*
 * Public fields pair an attribute name with a list of entries, each holding an id and text min and
 * max bounds.
 */
package com.example.common.bean.response.invitation;

import java.util.List;

public class MealAttributeBean {

    public List<AttrAllocationValues> attrAllocationValues;
    public String attrName;

    public static class AttrAllocationValues {

        public int id;
        public String max;
        public String min;

    }
}
