/*
 * Drives the flow of an exam's questions. After each selection it waits briefly, then either
 * records the question's end and moves on, or opens the answer sheet when the last question is
 * reached. toAnswerSheet starts ExamAnswerSheetActivity for a result from the hosting
 * ExamActivity. It passes the countdown's remaining time, the total time and both exam beans as
 * extras. changeType is a no-op here.
 */
package com.elrilor.exam.html;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import cn.iwgang.countdownview.CountdownView;

import com.elrilor.exam.activity.ExamActivity;
import com.elrilor.exam.activity.ExamAnswerSheetActivity;
import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.elrilor.exam.bean.KaoshixinxiBean;
import com.elrilor.exam.library.fragment.QuestionsFragment;
import com.elrilor.exam.library.fragment.QuestionsParentFragment;
import com.elrilor.exam.library.questions.control.QuestionsPresent;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.utils.RecordUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class QuestionPresentExam extends QuestionsPresent {
    /**
     * This stays null until setCountdownView runs, and toAnswerSheet reads its remaining time, so
     * the view must be attached before the answer sheet can open.
     */
    private CountdownView countdownView;
    private final KaoshiliebiaoBean kaoshiliebiaoBean;
    private final int totalTime;
    private final KaoshixinxiBean kaoshixinxiBean;

    public QuestionPresentExam(FrameLayout question, QuestionsFragment questionsFragment, FrameLayout parent
            , QuestionsParentFragment questionsParentFragment, Context context
            , KaoshiliebiaoBean kaoshiliebiaoBean, int totalTime, KaoshixinxiBean kaoshixinxiBean) {
        super(question, questionsFragment, parent, questionsParentFragment, context);
        this.kaoshiliebiaoBean = kaoshiliebiaoBean;
        this.totalTime = totalTime;
        this.kaoshixinxiBean = kaoshixinxiBean;
    }

    @Override
    public void toAnswerSheet() {
        Intent i = new Intent(context, ExamAnswerSheetActivity.class);
        i.putExtra("exam_time_count_down", countdownView.getRemainTime());
        i.putExtra("intent_exam_time_total", totalTime);
        i.putExtra("intent_kaoshixinxi", kaoshixinxiBean);
        i.putExtra("intent_data", kaoshiliebiaoBean);
        ((ExamActivity) context).startActivityForResult(i, 0);
    }

    @Override
    public void changeType(int typeID) {

    }

    @Override
    public void select(String select) {
        // Waits 200 ms after a choice, then handles it on the main thread.
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // On the last question the answer sheet opens instead of advancing. Otherwise the
                // end of the current child question is recorded before nextQuestion runs, so the
                // recorded id is the one just answered.
                if (source.isEnd()) {
                    toAnswerSheet();
                } else {
                    //////答题//////
                    RecordUtil.getInstance(context).questionEnd(kaoshiliebiaoBean.getId(), QuestionsSource.paper.getPaperCode()
                            , source.currentChildQuestion().getId());
                    nextQuestion();
                }
            }
        });
    }

    public void setCountdownView(CountdownView countdownView) {
        this.countdownView = countdownView;
    }
}
