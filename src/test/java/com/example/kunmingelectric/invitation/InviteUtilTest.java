package com.example.kunmingelectric.invitation;

import com.example.kunmingelectric.utils.InviteUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

/** The month rules of the invitation form (plain Java). */
public class InviteUtilTest {

    @Test
    public void everyMonthFromStartToEndAcrossTheYear() {
        assertEquals(Arrays.asList("2026-11", "2026-12", "2027-01", "2027-02"), InviteUtil.getAllMonth("2026-11", "2027-02"));
        assertEquals(Arrays.asList("2027-03"), InviteUtil.getAllMonth("2027-03", "2027-03"));
    }

    /** A start month needs the minimum run of free months from it; keys are the unpadded year and month. */
    @Test
    public void allowedStartsLeaveTheMinimumRun() {
        HashMap<String, HashMap<String, String>> m = InviteUtil.getAllowTimeMap(
                Arrays.asList("2026-11", "2026-12", "2027-01", "2027-03", "2027-04"), 2);
        assertEquals(new HashSet<>(Arrays.asList("11", "12")), m.get("2026").keySet());   // 2027-01 has no free February
        assertEquals(new HashSet<>(Arrays.asList("3")), m.get("2027").keySet());
        assertEquals("2027-03", m.get("2027").get("3"));
        assertEquals(5, InviteUtil.getAllowTimeMap(Arrays.asList("2026-11", "2026-12", "2027-01", "2027-03", "2027-04"), 1)
                .values().stream().mapToInt(HashMap::size).sum());
    }
}
