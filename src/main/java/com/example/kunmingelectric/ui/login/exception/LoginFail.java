/*
 * Carries the message of a rejected login, kept also in msg.
 */
package com.example.kunmingelectric.ui.login.exception;

public class LoginFail extends RuntimeException{

    public String msg;

    public LoginFail(String message) {
        super(message);
        msg = message;
    }
}
