/*
 * Carries one account's profile: contact numbers, account and trading identifiers, role and
 * company name, company registration fields, legal-person details with image URLs, and a
 * password-update flag. Every field is private and reached only through a matching getter and
 * setter, which store or return the value unchanged with no checks. Strings stay null,
 * accountTypeEnum stays 0 and updatePassword stays false until set, so readers must allow for any
 * field being absent.
 */
package com.example.common.bean.response.me;

public class UserDetailBean {


    private String secondPhone;
    /**
     * accountTypeEnum is a plain int rather than a Java enum, so any integer is accepted. It
     * defaults to 0 when never set.
     */
    private int accountTypeEnum;

    /**
     * tradingAccount, account and txUnitNum are separate strings. No setter derives one from
     * another, so each must be set on its own.
     */
    private String tradingAccount;
    private String account;
    private String phone;
    /**
     * Held as a plain String and returned by getPassword exactly as stored.
     */
    private String password;
    private String identityCardNum;
    private String txUnitNum;
    private String roleName;
    private String companyName;
    private String uniformSocialCreditCode;
    /**
     * Licence and legal-person identity data come as id and URL fields. The class does not check
     * that a URL is present when its id is, or the reverse.
     */
    private String businessLicenseId;
    private String businessLicenseUrl;
    private String legalPersonName;
    private String legalPersonPhone;
    private String legalPersonIdentityId;
    private String legalPersonIdentityUrl;
    /**
     * legalPersonIdentityBackUrl is a separate URL from legalPersonIdentityUrl, so the two need
     * two separate setter calls.
     */
    private String legalPersonIdentityBackUrl;
    /**
     * A primitive boolean, so it reads false until set. Its getter uses the isX form that
     * JavaBeans tools expect for booleans.
     */
    private boolean updatePassword;


    public String getSecondPhone() {
        return secondPhone;
    }

    public void setSecondPhone(String secondPhone) {
        this.secondPhone = secondPhone;
    }

    public int getAccountTypeEnum() {
        return accountTypeEnum;
    }

    public void setAccountTypeEnum(int accountTypeEnum) {
        this.accountTypeEnum = accountTypeEnum;
    }

    public String getTradingAccount() {
        return tradingAccount;
    }

    public void setTradingAccount(String tradingAccount) {
        this.tradingAccount = tradingAccount;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIdentityCardNum() {
        return identityCardNum;
    }

    public void setIdentityCardNum(String identityCardNum) {
        this.identityCardNum = identityCardNum;
    }

    public String getTxUnitNum() {
        return txUnitNum;
    }

    public void setTxUnitNum(String txUnitNum) {
        this.txUnitNum = txUnitNum;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUniformSocialCreditCode() {
        return uniformSocialCreditCode;
    }

    public void setUniformSocialCreditCode(String uniformSocialCreditCode) {
        this.uniformSocialCreditCode = uniformSocialCreditCode;
    }

    public String getBusinessLicenseId() {
        return businessLicenseId;
    }

    public void setBusinessLicenseId(String businessLicenseId) {
        this.businessLicenseId = businessLicenseId;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public String getLegalPersonPhone() {
        return legalPersonPhone;
    }

    public void setLegalPersonPhone(String legalPersonPhone) {
        this.legalPersonPhone = legalPersonPhone;
    }

    public String getLegalPersonIdentityId() {
        return legalPersonIdentityId;
    }

    public void setLegalPersonIdentityId(String legalPersonIdentityId) {
        this.legalPersonIdentityId = legalPersonIdentityId;
    }

    public String getLegalPersonIdentityUrl() {
        return legalPersonIdentityUrl;
    }

    public void setLegalPersonIdentityUrl(String legalPersonIdentityUrl) {
        this.legalPersonIdentityUrl = legalPersonIdentityUrl;
    }

    public String getLegalPersonIdentityBackUrl() {
        return legalPersonIdentityBackUrl;
    }

    public void setLegalPersonIdentityBackUrl(String legalPersonIdentityBackUrl) {
        this.legalPersonIdentityBackUrl = legalPersonIdentityBackUrl;
    }

    public boolean isUpdatePassword() {
        return updatePassword;
    }

    public void setUpdatePassword(boolean updatePassword) {
        this.updatePassword = updatePassword;
    }
}
