/*
 * Serializable so it can travel as the intent_data extra: KekaoliebiaoFragment puts it and
 * ExamAnswerSheetActivity reads it. It has getters only, so nothing in the app changes its fields
 * after they are filled.
 */
package com.elrilor.exam.bean;

import java.io.Serializable;

/**
 * One exam arrangement of /exam/getExamList (id is the arrangeId); times are "yyyy-MM-dd HH:mm:ss".
 */
public class KaoshiliebiaoBean implements Serializable {
    /**
     * Sent as the first argument of every RecordUtil call and of the hand-in upload.
     */
    private int id;
    private String examPlanId;
    private String examPlanName;
    private String examSubjectId;
    private String examSubjectName;
    private String examCardNo;
    /**
     * Kept as strings; nothing here parses them.
     */
    private String examBeginTime;
    private String examEndTime;
    /**
     * Flags are held as ints, and score as a string, just as they arrive.
     */
    private int alreadyExam;
    private int displayScore;
    private String score;

    public int getId() {
        return id;
    }

    public String getExamPlanId() {
        return examPlanId;
    }

    public String getExamPlanName() {
        return examPlanName;
    }

    public String getExamSubjectId() {
        return examSubjectId;
    }

    public String getExamSubjectName() {
        return examSubjectName;
    }

    public String getExamCardNo() {
        return examCardNo;
    }

    public String getExamBeginTime() {
        return examBeginTime;
    }

    public String getExamEndTime() {
        return examEndTime;
    }

    public int getAlreadyExam() {
        return alreadyExam;
    }

    public int getDisplayScore() {
        return displayScore;
    }

    public String getScore() {
        return score;
    }
}
