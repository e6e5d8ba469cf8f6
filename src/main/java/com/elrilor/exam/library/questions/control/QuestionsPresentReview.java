/*
 * Review-mode variant of QuestionsPresent whose only change is that toAnswerSheet opens
 * QuestionAnswerResultActivity for a result, with request code 0.
 */
package com.elrilor.exam.library.questions.control;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.elrilor.exam.library.activity.QuestionAnswerResultActivity;
import com.elrilor.exam.library.activity.QuestionReviewActivity;
import com.elrilor.exam.library.fragment.QuestionsFragment;
import com.elrilor.exam.library.fragment.QuestionsParentFragment;

public class QuestionsPresentReview extends QuestionsPresent {

    public QuestionsPresentReview(FrameLayout fmChild, QuestionsFragment child, FrameLayout fmParent, QuestionsParentFragment parent, Context context) {
        super(fmChild, child, fmParent, parent, context);
    }

    @Override
    public void toAnswerSheet() {
        // The inherited context must be a QuestionReviewActivity, because it is cast to one to
        // start the activity; any other context throws ClassCastException.
        Intent intent = new Intent(context, QuestionAnswerResultActivity.class);
        ((QuestionReviewActivity)context).startActivityForResult(intent, 0);
    }
}
