/*
 * Drives question navigation for a question frame and a parent-question frame. It moves the
 * QuestionsSource cursor, reloads the current question, lets QuestionsChildViewMove set the split
 * between the frames, and then tells the fragments to follow. show must run before the navigation
 * methods, since it assigns source. Each step calls initQuestion before twoViewControl because the
 * split depends on whether the new question has a parent, and the parent fragment is notified only
 * when it does. A single-choice selection advances after a short delay, and reaching the end opens
 * the answer sheet.
 */
package com.elrilor.exam.library.questions.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.elrilor.exam.library.activity.AnswerSheetActivity;
import com.elrilor.exam.library.fragment.QuestionsFragment;
import com.elrilor.exam.library.fragment.QuestionsParentFragment;
import com.elrilor.exam.library.questions.dialog.QuestionTypeChangeNotice;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 题目展示控制
 */
public class QuestionsPresent implements QuestionsPresentChild.OnSingleSelectListener, QuestionsSource.OnQuestionTypeChangeListener {
    protected Context context;
    protected QuestionsSource source;//数据
    private FrameLayout parent;//layout 父
    private FrameLayout question;
    private QuestionsFragment questionsFragment;
    private QuestionsParentFragment questionsParentFragment;
    private QuestionsChildViewMove viewPresent;

    public QuestionsPresent(FrameLayout question, QuestionsFragment questionsFragment, FrameLayout parent, QuestionsParentFragment parentFragment,
                            Context context) {
            this.question = question;//上面的布局
            this.parent = parent;//下面的布局
            this.context = context;
            this.questionsFragment = questionsFragment;
            this.questionsParentFragment = parentFragment;
    }

    //---------------------------------流程-----------------------------------------------
    //开始
    public void show(QuestionsSource questions) {
        this.source = questions;
        source.initQuestion();
        twoViewControl();//设置2个view的移动
        questionsFragment.setOnSingleSelectListener(this);//设置单选回调
        questionsFragment.show(questions);
        questionsParentFragment.show(questions);
    }
    //上一题

    public void previousQuestion() {
        boolean hasPrevious = source.previous();
        if (hasPrevious) {//有上一题
            source.initQuestion();//上一道题
            twoViewControl();//设置2个view的移动
            questionsFragment.previousQuestion();
            if (source.currentQuestionHasParent()) {//母题
                questionsParentFragment.previousQuestion();
            }
        }
    }

    //下一题
    public void nextQuestion() {
        boolean end = source.isEnd();
        if (end) {// 结束了,去答题卡
            toAnswerSheet();
        } else if (source.next()) {//有下一题
            source.initQuestion();//下一道题内容

            twoViewControl();//设置2个view的移动
            questionsFragment.nextQuestion();
            if (source.currentQuestionHasParent()) {//母题
                questionsParentFragment.nextQuestion();
            }
        }
    }

    //跳转到指定题号的题
    public void jump(int index) {
        // Negative indexes are ignored, and a jump that the source refuses changes nothing.
        if (index >= 0) {
            if (source.jump(index)) {
                source.initQuestion();//跳下一道题的内容
                twoViewControl();//设置2个view的移动
                questionsFragment.jump(index);
                if (source.currentQuestionHasParent()) {//母题
                    questionsParentFragment.jump(index);
                }
            }
        }
    }

    //该题完成了
    public void questionDone() {
        questionsFragment.questionDone();
        if (source.currentQuestionHasParent()) {//母题
            questionsParentFragment.questionDone();
        }
    }


    //--------------------------------控制------------------------------------------
    //设置2个view的移动
    private void twoViewControl() {
        // Built once, on first use, with the source current at that time, so a later show with a
        // different source still leaves it reading the first one.
        if (viewPresent == null) viewPresent = new QuestionsChildViewMove(source, questionsFragment, questionsParentFragment, question, parent, context);
        viewPresent.control();
    }

    //添加到收藏
    public void collection() {

    }

    //去答题卡
    public void toAnswerSheet() {
        // context is cast to Activity; the result is delivered to that Activity's onActivityResult
        // with request code 0.
        Intent i = new Intent(context, AnswerSheetActivity.class);
        ((Activity) context).startActivityForResult(i, 0);
    }

    //选择后延时跳到下一题或答题卡
    @Override
    public void select(final String select) {
        // Waits 200 ms and then continues on the main thread, since the timer fires off it and
        // navigation touches views; the selected value itself is not used here.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (source.isEnd()) {// 结束了,去答题卡
                            toAnswerSheet();
                        }else {
                            nextQuestion();
                        }
                    }
                });
    }

    //======================================数据改变============================================

    @Override
    public void changeType(final int typeID) {
        // Observable.empty completes at once, and observeOn moves onCompleted to the main thread,
        // so QuestionTypeChangeNotice is built and shown there whichever thread reported the type
        // change.
        Observable.empty()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        new QuestionTypeChangeNotice(context, typeID).show();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });

    }


}
