/*
 * Turns an exam-list entry into its score text: empty if the exam has not been taken, "-" if the
 * score is hidden, otherwise the score.
 */
package com.elrilor.exam.utils;

import com.elrilor.exam.bean.KaoshiliebiaoBean;

public class DataUtils {
    public String kaoshichengji(KaoshiliebiaoBean bean) {
        String fenshu = "";
        if (bean.getAlreadyExam() != 0) {
            if (bean.getDisplayScore() == 0) {
                fenshu = "-";
            } else {
                fenshu = bean.getScore() + "";
            }
        }
        return fenshu;
    }
}
