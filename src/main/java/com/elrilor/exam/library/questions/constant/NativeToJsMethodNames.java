/*
 * Defines the string names shared between native code and the question page's script: display
 * actions, placeholder names for question parts, HTML fragments, right/wrong image paths and keys
 * for reading script replies. Click actions come in pairs for the single, multiple and fill-in
 * kinds, with one value labelled js and one labelled java; the remove-selection click has only a
 * js value.
 */
package com.elrilor.exam.library.questions.constant;

/**
 * 原生调用js的方法名
 */
public class NativeToJsMethodNames {
    //问答题
    @Deprecated
    public static final String fill_space              = " ";//问答试题中不可编辑的空格的字符串
    //通用
    public static final String br                      = "<br/>";
    //针对web通用action
    public static final String showQuestionIsRight     = "js_action_show_question_is_right";
    /**
     * These follow the js_action_ prefix of showQuestionIsRight; showQuestionAnylysis holds
     * js_action_show_question_analysis, so its field name and its value are spelled differently.
     */
    public static final String showQuestionAnswer     = "js_action_show_question_answer";
    public static final String showQuestionAnylysis     = "js_action_show_question_analysis";
    //题的类型
    public static final String type                    = "js_q_type";
    //题目内容
    public static final String content                 = "js_q_content";
    //题目选项的起始html
    public static final String items                   = "js_q_items";
    //题目选项的连续html
    public static final String items_continue          = "js_q_items_continue";
    //题目选项的结束html
    public static final String items_done              = "js_q_items_done";
    //题目对错的状态
    public static final String right_status            = "js_q_right_status";
    //题目答案
    public static final String answer                  = "js_q_answer";
    //题目解析
    public static final String analysis                = "js_q_analysis";
    //题目对的状态的图片
    public static final String right_status_img_right  = "images/dt_r_bq.png";
    //题目错的状态的图片
    public static final String right_status_img_wrong  = "images/dt_r_bq02.png";
    //解析js返回数据用的key
    public static final String parse_js_response_key_del = "del";
    /**
     * add and select join del as the keys used when splitting a reply from the script.
     */
    public static final String parse_js_response_key_add = "add";
    public static final String parse_js_response_key_select = "select";
    //本题得分
    public static final String bentidefen              = "js_q_bentidefen";
    //单选点击(js)
    public static final String action_js_single_select  = "js_action_single_click";
    //单选点击(java)
    public static final String action_java_single_select  = "java_action_single_click";
    //多选点击(js)
    public static final String action_js_multiple_select  = "js_action_multiple_click";
    //多选点击(java)
    public static final String action_java_multiple_select  = "java_action_multiple_click";
    //填空点击(js)
    public static final String action_js_tiankong_select  = "js_action_tiankong_click";
    //填空点击(java)
    public static final String action_java_tiankong_select  = "java_action_tiankong_click";
    //取消选择点击(js)
    public static final String action_js_remove_select_click  = "js_action_remove_select_click";


}
