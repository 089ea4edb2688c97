/*
 * Carries headerUUID and verifyResult as public fields; verifyResult starts false and headerUUID
 * starts null.
 */
package com.example.common.bean.response.order;

public class VerifySmsBean {
    public String headerUUID;
    public boolean verifyResult;
}
