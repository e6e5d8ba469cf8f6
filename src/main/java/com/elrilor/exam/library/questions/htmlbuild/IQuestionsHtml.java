package com.elrilor.exam.library.questions.htmlbuild;

/**
 *  问题内部 组织html api
 */

public interface IQuestionsHtml extends IQuestionsHtmlOperator {

    /**
     * 问题的序号 ， 类型等
     */
    void htmlQuestionType();

    /**
     * 问题的题干
     */
    void htmlQuestionContent();

    /**
     * 问题选项
     */
    void htmlQuestionItems();

    /**
     * 已提交的问题
     */
    void htmlQuestionItemsDone();

    /**
     * 答案 是否正确
     */
    void htmlQuestionIsRight();

    /**
     * 标准答案
     */
    void htmlQuestionAnswer();

    /**
     * 答案解析
     */
    void htmlQuestionAnalysis();


}
