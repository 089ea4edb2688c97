/*
 * Holds the signed account's details as public fields: the sign status code, the bank and fund
 * account data, the client's name and certificate, branch details, and the failure reason that
 * applies when signing failed.
 */
package com.example.common.bean.response.money;

/**
 * 签约账户详情. signStatus: 1 已签, 2 签约中, 3 未签, 4 签约失败 (signFailedReason).
 */
public class AccountManageBean {
    public int signStatus;
    public String signBank;
    public String accountType;
    public String clientType;
    public String fundAccount;
    public String clientChineseName;
    public String certType;
    public String certNo;
    public String bankAccount;
    public String bankName;
    public String subbranchBankName;
    public String bankNo;
    public String subbranchBankAddress;
    public String signFailedReason;
}
