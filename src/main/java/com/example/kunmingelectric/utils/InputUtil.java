package com.example.kunmingelectric.utils;

public class InputUtil {

    /**
     * CommonUtil.doubleTrans for a boxed price; a missing price gives "".
     */
    public static String doubleTrans(Double d) {
        return d == null ? "" : CommonUtil.doubleTrans(d);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
