/*
 * Login request with ten public fields for account, password, codes, platform, channel and device
 * data; any unset field keeps its Java default.
 */
package com.example.common.bean.request;

public class LoginDto {

    public String account;
    public String code;
    public String VCKey;
    public String password;
    public String platform;
    public int type;
    public String captcha;
    public int channel;
    public String uuid;
    public String uniqueSign;
}
