/*
 * Phone login request with four public fields left at Java defaults until set.
 */
package com.example.common.bean.request;

public class LoginPhoneDto {

    public String phone;
    public String username;
    public int channel;
    public String uniqueSign;
}
