/*
 * Holds a code and its key as private strings behind plain getters and setters. Both stay null
 * until set, and neither is validated.
 */
package com.example.common.bean.response.login;

public class PhoneVerifyCodeBean {

    private String code;
    private String vckey;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVckey() {
        return vckey;
    }

    public void setVckey(String vckey) {
        this.vckey = vckey;
    }
}
