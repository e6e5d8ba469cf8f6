/*
 * Checks that TimeUtilExam joins a begin and an end time with 至 and drops the seconds, and that
 * parsing a slash-separated time throws IllegalArgumentException.
 */
package com.elrilor.exam.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilExamTest {

    @Test
    public void listTimeTextJoinsBeginAndEndWithoutSeconds() {
        assertEquals("2024年03月05日14:07至2024年03月05日16:30",
                new TimeUtilExam().kaoshiliebiaoItemTime("2024-03-05 14:07:59", "2024-03-05 16:30:00"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void listTimeTextRejectsAnotherFormat() {
        new TimeUtilExam().kaoshiliebiaoTimeParse("2024/03/05 14:07");
    }
}
