/*
 * Exposes change detail data as bare public fields: deadline strings, two int codes and a
 * CustomizePackageBean.
 */
package com.example.common.bean.response.change;

import com.example.common.bean.response.invitation.CustomizePackageBean;

public class ChangeMealDetailBean {
    public String responseDeadline;
    public int convertApplyStatus;
    public int revenueModelId;
    public CustomizePackageBean productVO;
    public String oldProductDeadline;
}
