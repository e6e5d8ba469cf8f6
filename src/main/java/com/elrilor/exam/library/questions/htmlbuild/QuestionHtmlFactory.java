/*
 * Maps a question's internal type id to the matching HTML builder subclass through one eagerly
 * created instance. Each call to type builds a fresh builder bound to the given WebView, question
 * and presenter. Any unlisted id falls to HtmlUnknowQuestion, so the result is never null.
 */
package com.elrilor.exam.library.questions.htmlbuild;

import android.webkit.WebView;

import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.constant.QuestionType;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;

/**
 * 根据问题的类型 组织html 的工厂类
 */


public class QuestionHtmlFactory {
    /**
     * Created when the class loads. It is protected and not final, like the protected constructor,
     * so a subclass can extend the factory or assign its own instance.
     */
    protected static QuestionHtmlFactory ourInstance = new QuestionHtmlFactory();

    public static QuestionHtmlFactory getInstance() {
        return ourInstance;
    }

    protected QuestionHtmlFactory() {
    }

    public QuestionHtmlBase type(WebView wv, QuestionsBean question, QuestionsPresentChild questionsPresent) {
        QuestionHtmlBase qBuild;
        // The case labels compile only if the QuestionType members are compile-time constants.
        switch (question.getInternalTypeId()) {
            case QuestionType.danxuan:
                qBuild = new HtmlSingleSelection(wv, question,questionsPresent);
                break;
            case QuestionType.duoxuan:
                qBuild = new HtmlMultipleSelection(wv,question,questionsPresent);
                break;
            case QuestionType.panduan:
                qBuild = new HtmlRightOrWrong(wv,question,questionsPresent);
                break;
            case QuestionType.tiankong:
                qBuild = new HtmlFillBlank(wv,question,questionsPresent);
                break;
            case QuestionType.wenda:
                qBuild = new HtmlQA(wv,question,questionsPresent);
                break;
            case QuestionType.lianxian:
                qBuild = new HtmlLianxian(wv,question,questionsPresent);
                break;
            default://不支持的类型
                qBuild = new HtmlUnknowQuestion(wv,question, questionsPresent);
        }
        return qBuild;
    }
}
