/*
 * Holds the paper intent key and the integer codes for paper assembly and for online or offline
 * homework.
 */
package com.elrilor.exam.library.questions.constant;

public class PaperConstant {
    public static final String intent_paper = "paper" ;
    public static final int hand = 0 ;//手工组卷
    public static final int auto = 1 ;//自动组卷

    public static final int homeworkOnline = 0 ;//在线作业
    public static final int homeworkOffline = 1 ;//离线作业
}
