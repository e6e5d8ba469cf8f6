package com.elrilor.exam.library.questions.constant;

/**
 * 一些常量
 */

public class SomeConstant {
    /**
     * Differs from RESULT_OK (-1) and RESULT_CANCELED (0), so a result from the answer sheet can
     * be told apart.
     */
    public static final int resultCodeFromAnswerSheet = 100;//从答题卡返回码
    public static final String intent_jump_index = "intent_jump_index"; //intent key  跳转题号
    public static final String intent_batch_course_id = "batch_course_id"; //intent key  批课程id
    public static final String intent_resource_id = "resource_id"; //intent key  试卷id
    public static final String intent_paper_info = "paper_info"; //intent key  整个试卷信息
    public static final String intent_homework_info = "homework_info"; //intent key  作业信息
    public static final String intent_user_id = "user_id"; //intent key  用户id
    public static final String intent_token = "access_token"; //intent key  token
    public static final String intent_seatNo = "seatno"; //intent key  座位号
    /**
     * In milliseconds. QuestionsChildViewMove uses it for every panel and web-view slide.
     */
    public static final int questionMoveAnimationDuration = 300;//题之间移动的动画时间
}
