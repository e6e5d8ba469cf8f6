/*
 * Checks how DataUtils.kaoshichengji turns an exam-list item's alreadyExam, displayScore and score
 * into score text: empty before the exam, a dash when the score is hidden, and the score itself
 * otherwise.
 */
package com.elrilor.exam.utils;

import static org.junit.Assert.assertEquals;

import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.google.gson.Gson;

import org.junit.Test;

public class DataUtilsTest {

    private static String score(String json) {
        return new DataUtils().kaoshichengji(new Gson().fromJson(json, KaoshiliebiaoBean.class));
    }

    @Test
    public void scoreTextIsEmptyBeforeTheExamADashWhenHiddenAndTheScoreOtherwise() {
        assertEquals("", score("{\"alreadyExam\":0,\"displayScore\":1,\"score\":\"78\"}"));
        assertEquals("-", score("{\"alreadyExam\":1,\"displayScore\":0,\"score\":\"78\"}"));
        assertEquals("78", score("{\"alreadyExam\":1,\"displayScore\":1,\"score\":\"78\"}"));
    }
}
