/*
 * Event holding two public flags for connection state and whether it changed, both set from the
 * constructor's arguments.
 */
package com.example.common.bean.event;

public class NetworkChangeEvent {

    public boolean isConnected;
    public boolean isChanged;

    public NetworkChangeEvent(boolean isConnected, boolean isChanged) {
        this.isConnected = isConnected;
        this.isChanged = isChanged;
    }
}
