/*
 * Checks the labels TimeUtil.getTimeTip gives against a Saturday-noon reference: the previous day
 * reads as yesterday, earlier days of that week by weekday, and older ones as a full date and
 * time.
 */
package com.example.kunmingelectric.chat;

import com.example.kunmingelectric.utils.TimeUtil;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The time labels of chat bubbles (ChatAdapter → TimeUtil.getTimeTip). */
public class ChatTimeTest {

    private static long june2024(int day, int hour) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so each value is an exact local hour.
        c.clear();
        c.set(2024, Calendar.JUNE, day, hour, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void aMessageOfThisWeekIsLabelledWithItsWeekday() {
        long saturday = june2024(15, 12);
        assertEquals("昨天 10:00", TimeUtil.getTimeTip(saturday, june2024(14, 10)));
        assertEquals("星期四 10:00", TimeUtil.getTimeTip(saturday, june2024(13, 10)));
        assertEquals("2024-06-03 10:00", TimeUtil.getTimeTip(saturday, june2024(3, 10)));
    }
}
