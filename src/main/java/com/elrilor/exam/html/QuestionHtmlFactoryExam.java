/*
 * Selects the renderer for a question by its internal type id and hands the factory out as one
 * eagerly created shared instance. Callers get the factory through getInstance and then call type
 * for each question. Every call builds a new renderer bound to that WebView, question and
 * presenter.
 */
package com.elrilor.exam.html;

import android.webkit.WebView;

import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.constant.QuestionType;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;
import com.elrilor.exam.library.questions.htmlbuild.QuestionHtmlBase;
import com.elrilor.exam.library.questions.htmlbuild.QuestionHtmlFactory;

/**
 * html factory
 */
public class QuestionHtmlFactoryExam extends QuestionHtmlFactory {

    /**
     * Created when the class loads; the private constructor keeps this the only instance made
     * here.
     */
    protected static QuestionHtmlFactoryExam ourInstance = new QuestionHtmlFactoryExam();

    private QuestionHtmlFactoryExam() {
    }

    public static QuestionHtmlFactory getInstance() {//类型工厂
        return ourInstance;
    }

    @Override
    public QuestionHtmlBase type(WebView wv, QuestionsBean q, QuestionsPresentChild questionsPresent) {
        QuestionHtmlBase qBuild;
        // Each case constructs the renderer class that matches the id.
        switch (q.getInternalTypeId()) {
            case QuestionType.danxuan://单选题
                qBuild = new HtmlSingleSelectionExam(wv, q, questionsPresent);//单选题
                break;
            case QuestionType.duoxuan://多选题
                qBuild = new HtmlMultipleSelectionExam(wv, q, questionsPresent);//多选题
                break;
            case QuestionType.panduan:
                qBuild = new HtmlRightOrWrongExam(wv, q, questionsPresent);//判断题
                break;
            case QuestionType.tiankong:
                qBuild = new HtmlFillBlankExam(wv, q, questionsPresent);//填空题
                break;
            case QuestionType.wenda:
                qBuild = new HtmlQAExam(wv, q, questionsPresent);//问答题
                break;
            case QuestionType.lianxian://连线题
                qBuild = new HtmlLianxianExam(wv, q, questionsPresent);
                break;
            // Any id not listed falls to HtmlUnknowQuestionExam, so type never returns null.
            default:
                qBuild = new HtmlUnknowQuestionExam(wv, q, questionsPresent);
                break;
        }
        return qBuild;
    }
}
