/*
 * Empty class with no fields, so only its type can carry meaning to a receiver.
 */
package com.example.common.bean.event;

public class LoginSuccessEvent {
}
