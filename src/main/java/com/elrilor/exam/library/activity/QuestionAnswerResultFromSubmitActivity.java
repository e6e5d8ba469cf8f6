/*
 * Result screen shown after a submission, where leaving or tapping a question opens the review
 * screen with the current paper instead of returning a result. A tapped index is first stored in
 * QuestionsSource.index so the review starts at that question.
 */
package com.elrilor.exam.library.activity;

import android.content.Intent;

import com.elrilor.exam.library.questions.control.QuestionsSource;

public class QuestionAnswerResultFromSubmitActivity extends QuestionAnswerResultActivity{


    /**
     * 返回时打开答题回顾页面
     */
    @Override
    protected void backBtnAction(){
       openReviewActivity();
    }

    /**
     * 点击跳页
     * @param index
     */
    @Override
    public void jumpToIndex(int index){
        QuestionsSource.index = index;
        openReviewActivity();
    }

    private void openReviewActivity() {
        Intent i = new Intent(this, QuestionReviewActivity.class);
        i.putExtra("paper",QuestionsSource.paper);
        startActivity(i);
        finish();
    }

}
