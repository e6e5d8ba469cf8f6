/*
 * Formats and parses dates with Joda-Time DateTime in the device's default time zone, using
 * Locale.CHINA for the text.
 */
package com.elrilor.exam.library.questions.utils;

import java.util.Locale;

import org.joda.time.DateTime;

public class JodaTimeUtil {
	
    /**
     * Formats epoch milliseconds in the default time zone.
     */
    public static String getNormalTimeByLongYMD(long startTime){
        DateTime dateTime = new DateTime(startTime);
        return dateTime.toString("yyyy-MM-dd", Locale.CHINA);
    }

    public static String timeYMDHMS() {
        DateTime now = DateTime.now();
        return now.toString("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    public static String getYesterdayYMD() {
        DateTime now = DateTime.now();
        // minusDays moves back one calendar day, crossing month and year ends correctly.
        DateTime minusDays = now.minusDays(1);
        return minusDays.toString("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * format is a Joda pattern such as "yyyy-MM-dd". An invalid pattern makes toString throw
     * IllegalArgumentException.
     */
    public static String getTimeFormat(String format) {
        DateTime now = DateTime.now();
        return now.toString(format, Locale.CHINA);
    }

    /**
     * 解析日历日期：月、日、星期
     */
    public int[] parseCalendarItemDate(String day) {
        // DateTime.parse expects ISO text, and unparseable input throws IllegalArgumentException.
        DateTime d = DateTime.parse(day);
        int[] time = {0, 0, 0};
        time[0] = d.getMonthOfYear();
        time[1] = d.getDayOfMonth();
        // Joda numbers weekdays from 1 for Monday to 7 for Sunday.
        time[2] = d.getDayOfWeek();
        return time;
    }
}
