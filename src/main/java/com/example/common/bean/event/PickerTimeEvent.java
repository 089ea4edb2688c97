/*
 * Event pairing a time string with an integer type code, both set by its constructor.
 */
package com.example.common.bean.event;

public class PickerTimeEvent {

    public String mTime;
    public int mType;

    public PickerTimeEvent(String time, int type) {
        this.mTime = time;
        this.mType = type;
    }
}
