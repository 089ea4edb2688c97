/*
 * Holds a single flag telling whether a qualification is present.
 */
package com.example.common.bean.response.order;

public class PrecheckBean {
    public boolean hasQualification;
}
