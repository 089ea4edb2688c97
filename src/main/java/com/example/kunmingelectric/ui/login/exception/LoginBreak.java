/*
 * Ends the login chain on purpose; onError reports nothing for it.
 */
package com.example.kunmingelectric.ui.login.exception;

public class LoginBreak extends RuntimeException{
}
