/*
 * Formats and parses times with SimpleDateFormat patterns, compares timestamps by calendar day and
 * week, and builds relative time labels. Parsing goes through stringToDate and then dateToLong. A
 * failed parse yields null there, so stringToLong, CompareTimes and getIntervalTime then throw
 * NullPointerException.
 */
package com.example.kunmingelectric.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    public static final String DF_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String DF_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String DF_HH_MM = "HH:mm";
    public static final String DF_HH_MM_SS = "HH:mm:ss";
    public static final String DF_MM_DD_HH_MM_SS = "MM/dd HH:mm:ss";
    public static final String DF_YYYY_MM = "yyyy-MM";
    public static final String DF_YYYY_MM_ = "yyyy/MM";
    public static final String DF_MM_DD = "MM-dd";
    public static final String DF_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String DF_YYYY_MM_DD_T_HH_MM_SS_SSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so entry 0 is Sunday; each name carries a
     * trailing space.
     */
    private static final String[] mStrWeek = {"星期日 ", "星期一 ", "星期二 ", "星期三 ", "星期四 ","星期五 " ,"星期六 "};

    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时
    private static final long day = 24 * hour;// 1天
    /**
     * A month is taken as 31 days, so year comes to 372 days.
     */
    private static final long month = 31 * day;// 月
    private static final long year = 12 * month;// 年

    public static String formatDateTime(String time,String strD ){
        // Throws NumberFormatException unless time is a decimal count of milliseconds.
        return formatDateTime(Long.parseLong(time),strD);
    }

    /**
     * 将毫秒时间戳按指定格式转换成字符串
     *
     * @param time 毫秒时间戳
     * @param strD 日期格式
     * @return String
     */
    public static String formatDateTime(long time,String strD) {
        // A fresh formatter per call uses the default locale and time zone; an invalid pattern
        // throws IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(strD);
        return format.format(new Date(time));
    }

    /**
     * 得到本月的最后一天
     *
     * @return
     */
    public static String getLastDayOfMonth() {
        Date date1 = new Date();
        Calendar cal = Calendar.getInstance();
        // Date.getYear counts from 1900 and getMonth from 0, matching Calendar.MONTH, so these set
        // the current year and month.
        cal.set(Calendar.YEAR, date1.getYear() + 1900);
        cal.set(Calendar.MONTH, date1.getMonth());
        // getActualMaximum reads the month just set, e.g. 30 for April and 28 or 29 for February.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DATE));
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        return format.format(cal.getTime());
    }
    /**
     * 获得当前日期
     *
     * @return
     */
    public static String getNowDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 当前毫秒时间转换为字符串
     *
     * @return
     */
    public static String getStringTime() {
        long currentTime = System.currentTimeMillis();
        return String.valueOf(currentTime);
    }
    /**
     * 时间转换Date为字符串
     *
     * @return
     */
    public static String getStringTime(Date date) {
        return new SimpleDateFormat("yyyy-MM").format(date);
    }
    /**
     * 时间转换Date为字符串
     * SimpleDateFormat(DF_MM_DD)、SimpleDateFormat(DF_YYYY_MM_DD)等，可以自己定义格式
     * @return
     */
    public static String getStringTime(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * 获取当前时间格式化
     * SimpleDateFormat(DF_MM_DD)、SimpleDateFormat(DF_YYYY_MM_DD)等，可以自己定义格式
     * @return
     */
    public static String getStringDate(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    /**
     * 判断两个时间大小
     *
     * @param startTime 格式时间字符串
     * @param endTime   格式时间字符串
     * @return boolean
     */
    public static boolean CompareTimes(String startTime, String endTime,String strD) {
        boolean flag = false;
        // Both strings must match strD, and an unparseable one makes stringToLong throw
        // NullPointerException.
        long starttime = stringToLong(startTime,strD);
        long endtime = stringToLong(endTime,strD);
        // Equal times also give true.
        if (starttime <= endtime) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * 将指定的字符串时间格式转换成毫秒
     *
     * @param time "2014-06-14 16:09:00"
     * @return long
     */
    public static long stringToLong(String time, String strD) {
        Date d;
        d = stringToDate(time,strD);
        return dateToLong(d);
    }

    /**
     * 将指定的字符串时间格式转换成Date格式
     *
     * @param strTime "2014-06-14 16:09:00"
     *                strD 请使用 SimpleDateFormat(DF_MM_DD_HH_MM_SS) 等模式
     * @return date
     */
    public static Date stringToDate(String strTime, String strD) {
        SimpleDateFormat formatter = new SimpleDateFormat(strD);
        Date date = null;
        try {
            // A parse failure is printed and leaves date null for the caller.
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将Date转换成毫秒
     *
     * @param time 日期
     * @return long
     */
    public static long dateToLong(Date time) {
        return time.getTime();
    }

    public static boolean isSameDay(long time1, long time2){
        String day1 = formatDateTime(time1,DF_YYYY_MM_DD);
        String day2 = formatDateTime(time2,DF_YYYY_MM_DD);
        // Both days are rendered in the default time zone, so two times count as the same day only
        // when their local yyyy-MM-dd text matches.
        if (day1.equals(day2)){
            return true;
        }else {
            return false;
        }
    }

    public static boolean isSameWeek(long time1, long time2){
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(time1);
        // Week numbers are compared, and the times must lie less than eight days apart. The first
        // day of the week follows the default locale.
        int wd1=cl.get(Calendar.WEEK_OF_YEAR);
        cl.setTimeInMillis(time2);
        int wd2=cl.get(Calendar.WEEK_OF_YEAR);
        if (wd1==wd2 && Math.abs(time1 - time2) < 8 * day){
            return true;
        }
        return false;
    }
    public static String getTimeTip(long sender,long current){
        String res = "";
        // Each label formats current, not sender; the same-day branch shows only hours and
        // minutes.
        if (isSameDay(sender, current)) {
            res = formatDateTime(current,DF_HH_MM);
        } else if (isSameDay(sender - 24 * 60 * 60 * 1000, current)) {
            res = "昨天 " + formatDateTime(current,DF_HH_MM);
        } else if(isSameWeek(sender,current)){
            // 在同一周内
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(current);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
            // mStrWeek.
            int weekDay = cal.get(Calendar.DAY_OF_WEEK);
            res = mStrWeek[weekDay - 1] + formatDateTime(current,DF_HH_MM);
        } else{
            // Times outside all three windows get the date and the minute.
            res = formatDateTime(current,DF_YYYY_MM_DD_HH_MM);
        }
        return res;
    }

    /**
     * 获取两个日期之间的间隔时间
     *
     * @param CalendarFormat 日期时间格式
     * @param date1           20140615 22:18:02
     * @param date2           20140614 22:16:00
     * @return long
     * <p/>
     */
    public static long getIntervalTime(String date1, String date2, String CalendarFormat) {
        Date mydate = stringToDate(date1, CalendarFormat);
        Date mydate1 = stringToDate(date2, CalendarFormat);
        // Positive when date1 is later; e.g. 10:02:05 against 10:00:00 in the same pattern gives
        // 125000 ms.
        return dateToLong(mydate) - dateToLong(mydate1);
    }


    /**
     * Treats time as seconds and renders minutes:seconds with no hour rollover. For example, 125
     * gives "2:05" and 3700 gives "61:40". Zero or negative gives "00:00", while 5 gives "0:05".
     */
    public static String stampToTime(long time) {
        if(time<=0){
            return "00:00";
        }
        String result = "";
        long minute = time / 60;
        long sec = time % 60;
        if (sec < 10) {
            result = minute+":0" + sec;
        } else {
            result = minute + ":" + sec;
        }
        return result;
    }

}
