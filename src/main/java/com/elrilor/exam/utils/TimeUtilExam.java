/*
 * Formats exam times with Joda-Time. List items re-format a start and an end time from "yyyy-MM-dd
 * HH:mm:ss" into a Chinese year-month-day form and join them. getRecordTime stamps log records
 * with the current local time in that same source pattern.
 */
package com.elrilor.exam.utils;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TimeUtilExam {
    public String kaoshiliebiaoItemTime(String jishiKaishiTime, String jishiJieshuTime) {
        String kaoshiShijian = kaoshiliebiaoTimeParse(jishiKaishiTime) + "至" + kaoshiliebiaoTimeParse(jishiJieshuTime);
        return kaoshiShijian;
    }

    public String kaoshiliebiaoTimeParse(String time) {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        // parseDateTime throws if the text does not match the pattern exactly; seconds are dropped
        // in the output.
        DateTime dt = fmt.parseDateTime(time);
        String kaoshiliebiaoTime = dt.toString("yyyy年MM月dd日HH:mm", Locale.CHINA);
        return kaoshiliebiaoTime;
    }

    public String kaoshiChengjitime(String kaishi, String jieshu) {
        // Joins the strings as given, without parsing or re-formatting them.
        String time = kaishi + " 至 " + jieshu;
        return time;
    }

    public static String getRecordTime() {
        DateTime dateTime = new DateTime();
        String time = dateTime.toString("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return time;
    }
}
