/*
 * Result screen variant whose back action closes directly, skipping review.
 */
package com.elrilor.exam.library.activity;

public class QuestionAnswerResultFromHistoryActivity extends QuestionAnswerResultFromSubmitActivity{

    @Override
    protected void backBtnAction(){
        finish();
    }
}
