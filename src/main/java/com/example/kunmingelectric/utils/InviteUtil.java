package com.example.kunmingelectric.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Month helpers of the invitation form. Months are "yyyy-MM"; a month is counted as
 * year * 12 + month - 1.
 */
public class InviteUtil {

    /**
     * @return every month from start to end, both included, as "yyyy-MM"
     */
    public static ArrayList<String> getAllMonth(String start, String end) {
        ArrayList<String> list = new ArrayList<>();
        for (int m = toIndex(start), last = toIndex(end); m <= last; m++) {
            list.add(m / 12 + (m % 12 < 9 ? "-0" : "-") + (m % 12 + 1));
        }
        return list;
    }

    /**
     * Months that may start a purchase of minRange months: a month is kept when it and the
     * minRange - 1 months after it are all allowed.
     *
     * @return year ("2021") to month without zero ("3") to the allowed month as given; the keys
     * are those InviteTimeAdapter and EndInviteDialog look up
     */
    public static HashMap<String, HashMap<String, String>> getAllowTimeMap(List<String> allowMonth, int minRange) {
        HashMap<String, HashMap<String, String>> map = new HashMap<>();
        if (allowMonth == null) return map;
        Set<Integer> allowed = new HashSet<>();
        for (String month : allowMonth) allowed.add(toIndex(month));
        for (String month : allowMonth) {
            int m = toIndex(month);
            boolean ok = true;
            for (int i = 1; i < minRange && ok; i++) ok = allowed.contains(m + i);
            if (!ok) continue;
            String year = String.valueOf(m / 12);
            if (!map.containsKey(year)) map.put(year, new HashMap<>());
            map.get(year).put(String.valueOf(m % 12 + 1), month);
        }
        return map;
    }

    /**
     * "2021-03", "2021-3" or "2021-03-01" to 2021 * 12 + 2.
     */
    private static int toIndex(String month) {
        String[] parts = month.trim().split("-");
        return Integer.parseInt(parts[0]) * 12 + Integer.parseInt(parts[1]) - 1;
    }
}
