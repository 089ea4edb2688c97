/*
 * Feedback request holding text content, a phone string and a list of picture path strings; the
 * picture list stays null if never assigned.
 */
package com.example.common.bean.request;

import java.util.List;

public class OpinionDto {

    /**
     * content : 白是的
     * picture : ["/storehouse/test/20210222/14c19d03-8d91-4b05-9976-db9ad33e0db5.png","/storehouse/test/20210222/359cbe97-f010-4fac-b744-37a937a072aa.png"]
     */

    public String content;
    public String phone;
    public List<String> picture;
}
