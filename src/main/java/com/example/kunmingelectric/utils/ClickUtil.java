/*
 * Filters rapid repeat clicks by comparing the current time with one static timestamp that both
 * overloads share.
 */
package com.example.kunmingelectric.utils;

public class ClickUtil
{
    private static long lastClickTime;
    
    
    /**
     * 是否是双击事件.
     * 默认间隔时间500ms
     */
    public static boolean isDoubleClick()
    {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if ( timeD < 500)
        {
            return true;
        }
        // Only accepted clicks move the timestamp, so taps 200ms apart stay rejected until 500ms
        // pass since the last accepted tap.
        lastClickTime = currentTime;
        return false;
    }
    
    /**
     * 是否是双击事件.
     * 间隔时间自定义
     */
    public static boolean isDoubleClick( long interval)
    {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if ( timeD < interval)
        {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
