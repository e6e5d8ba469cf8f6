/*
 * Holds a question made of a stem, an analysis text, and two lists of strings for the left and
 * right sides. The class comment shows the expected key shapes. Accessors only copy values.
 */
package com.elrilor.exam.library.questions.bean;

import java.util.List;

public class LianxianBean {
    /**
     * QuestionStem : 华屈律卸哟壮洼才观枉铔啊麄！
     * QuestionAnalysis :
     * LineLeft : ["纷分坟玢棼","主爸拄洙渚","宦患漶幻豢","夏廈嗄虾厦","育毓煜堉昱"]
     * LineRight : ["纷分坟玢棼","主爸拄洙渚","宦患漶幻豢","夏廈嗄虾厦","育毓煜堉昱"]
     */

    private String QuestionStem;
    /**
     * The field names keep the capitalized keys from the sample, so a mapper that matches keys to
     * field names finds them.
     */
    private String QuestionAnalysis;
    /**
     * Nothing requires the two lists to have equal length, though the sample has five entries on
     * each side; either may be null if never set.
     */
    private List<String> LineLeft;
    private List<String> LineRight;

    public String getQuestionStem() {
        return QuestionStem;
    }

    public void setQuestionStem(String QuestionStem) {
        this.QuestionStem = QuestionStem;
    }

    public String getQuestionAnalysis() {
        return QuestionAnalysis;
    }

    public void setQuestionAnalysis(String QuestionAnalysis) {
        this.QuestionAnalysis = QuestionAnalysis;
    }

    public List<String> getLineLeft() {
        return LineLeft;
    }

    public void setLineLeft(List<String> LineLeft) {
        this.LineLeft = LineLeft;
    }

    public List<String> getLineRight() {
        return LineRight;
    }

    public void setLineRight(List<String> LineRight) {
        this.LineRight = LineRight;
    }
}
