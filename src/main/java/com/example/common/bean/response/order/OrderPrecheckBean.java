package com.example.common.bean.response.order;

public class OrderPrecheckBean {
    public String taskUrl;
    /**
     * The codes differ by side: 2 means unsigned for the client but signed for the company.
     */
    public int clientSignStatus;// 客户签署情况 1.无需签署 2.未签 3.已签
    public int companySignStatus;// 商家签署情况 1.未签 2.已签
}
