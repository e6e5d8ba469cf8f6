package com.elrilor.exam.library.questions.htmlbuild;

/**
 *  问题内部 组织html api
 */

interface IQuestionsHtmlOperator {


    /**
     * @param show false 答案正不正确显示不显示
     */
    void showQuestionIsRight(boolean show);

    /**
     * @param show false 答案显示不显示
     */
    void showQuestionAnswer(boolean show);

    /**
     * @param show false 答案解析显示不显示
     */
    void showQuestionAnylysis(boolean show);

    /**
     * 清空显示
     */
    void clear();

}
