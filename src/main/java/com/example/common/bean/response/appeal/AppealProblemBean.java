package com.example.common.bean.response.appeal;

/**
 * One appeal problem type: value is the appealType code, text its label.
 */
public class AppealProblemBean {

    private int value;
    private String text;

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
