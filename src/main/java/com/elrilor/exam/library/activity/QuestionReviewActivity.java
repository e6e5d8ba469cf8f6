/*
 * Screen for reviewing questions that reuses the whole QuestionsActivity flow, but swaps in a
 * QuestionsPresentReview as the presenter and closes at once on back, without the exit dialog.
 */
package com.elrilor.exam.library.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.control.QuestionsPresentReview;

public class QuestionReviewActivity extends QuestionsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void twoViewControl() {
        FrameLayout questionsContainer= (FrameLayout) findViewById(R.id.questions_container);
        FrameLayout questionsParentContainer= (FrameLayout) findViewById(R.id.questions_parent_container);
        // The parent's onCreate runs this after both fragments are added, so the presenter
        // receives fragments that already exist.
        questionsPresent=new QuestionsPresentReview(questionsContainer,questionsFragment,questionsParentContainer,questionsParentFragment,this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
