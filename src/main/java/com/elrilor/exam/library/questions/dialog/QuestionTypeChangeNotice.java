/*
 * Shows a short toast centred on screen with the name QuestionType.questionTypeName returns for
 * the type id given to the constructor, using the stored context for both the lookup and the
 * toast.
 */
package com.elrilor.exam.library.questions.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.elrilor.exam.library.questions.constant.QuestionType;

public class QuestionTypeChangeNotice {
    private Context context;
    private int typeID;

    public QuestionTypeChangeNotice(Context context, int typeID) {
        this.context = context;
        this.typeID = typeID;
    }

    public void show() {
        Toast toast = Toast.makeText(context, QuestionType.questionTypeName(context, typeID), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
