/*
 * Event class with no fields; receivers can act on its type alone, as it carries no data.
 */
package com.example.common.bean.event;

public class RefreshChangeListEvent {
}
