/*
 * Shows a bottom sheet for one row of a matching question. The user toggles letters A, B, C…, one
 * cell per right-hand item of the question, to pair with that row. Chosen letters are kept as one
 * concatenated string that changes on each tap. On confirm, the string is written back as a sorted
 * list into that row's entry, and the whole answer list is serialized again into the AnswerBean
 * passed to the action. The constructor parses the stored answer and the question content. show
 * builds the sheet, then attaches the tap and span handlers to its adapter. Cancel only dismisses.
 */
package com.elrilor.exam.library.questions.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.AnswerLianxianBean;
import com.elrilor.exam.library.questions.bean.LianxianBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

public class LianxianDialog {

    private Context context;
    private int index;
    private AnswerBean userAnswer;
    private QuestionsBean question;
    private Gson gson;
    private List<AnswerLianxianBean> listUserAnswer;
    private AnswerLianxianBean userItemAnswer;
    private String userSelect;

    private List<String> lineRight;

    /**
     * The stored answer must be a JSON array containing an entry whose num equals index, otherwise
     * userItemAnswer stays null and the join below fails. The question content must parse as a
     * LianxianBean.
     */
    public LianxianDialog(Context context, AnswerBean userAnswer, int index, QuestionsBean question) {
        this.context = context;
        this.index = index;
        this.userAnswer = userAnswer;
        this.question = question;
        this.gson = new Gson();

        String answer = userAnswer.getAnswer();
        listUserAnswer = gson.fromJson(answer, new TypeToken<List<AnswerLianxianBean>>() {
        }.getType());

        for (AnswerLianxianBean a : listUserAnswer) {
            int num = a.getNum();
            if (index == num) {
                userItemAnswer = a;
                break;
            }
        }

        // Joins the row's letter list into one string, e.g. ["A","C"] becomes "AC", so that
        // contains and replace below work on single letters.
        userSelect = TextUtils.join("", userItemAnswer.getAnswer());

        LianxianBean lianxianBean = gson.fromJson(question.getQuestionContent(), LianxianBean.class);
        // One grid cell is shown per right-hand item.
        lineRight = lianxianBean.getLineRight();
    }

    /**
     * 生成BottomView
     */
    private RecyclerView initBottomView(Action1<AnswerBean> action1) {
        // Returns the RecyclerView so show can reach the adapter that initAdapter sets on it.
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.lianxian_dialog);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView conform = (TextView) dialog.findViewById(R.id.conform);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        conform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Splits the selection into one-letter strings. Some Java versions put an empty
                // string first when splitting on "", and the next check drops it. An empty
                // selection leaves an empty list.
                List<String> strings = new LinkedList<>(Arrays.asList(userSelect.split("")));
                if (strings != null && strings.size() > 0 && strings.get(0).equals("")) {
                    strings.remove(0);
                }
                // Sorting makes the stored order independent of tap order: "CA" becomes [A, C].
                Collections.sort(strings, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return o1.compareTo(o2);
                    }
                });

                userItemAnswer.setAnswer(strings);
                // The edited row is an element of listUserAnswer, so serializing the whole list
                // saves it with every other row unchanged.
                userAnswer.setAnswer(gson.toJson(listUserAnswer));
                action1.call(userAnswer);
                dialog.dismiss();
            }
        });

        initAdapter(recyclerView);

        dialog.show();
        return recyclerView;
    }

    private void initAdapter(RecyclerView recyclerView) {
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.lianxian_select_item, lineRight) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                // The cell letter comes from the adapter position, so position 0 shows "A".
                int index = holder.getAdapterPosition();
                String indexText = getIndexToText(index);
                TextView view = holder.getView(R.id.itemText);
                holder.setText(R.id.itemText, indexText);
                // A cell is highlighted orange when its letter is already in the selection string,
                // and white otherwise.
                if (userSelect.contains(indexText)) {
                    view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_orange_light));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
                }
            }
        };

        // Lays the cells out in six columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        recyclerView.setAdapter(adapter);
    }

    public String getIndexToText(int index) {
        // Adds 65, the code of 'A', so 0 gives "A" and 1 gives "B". Indexes past 25 give
        // characters after 'Z'.
        String indexText = "" + (char) (index + 65);
        return indexText;
    }

    public void show(final Action1<AnswerBean> action1) {

        RecyclerView recyclerView = initBottomView(action1);

        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Toggles the tapped letter. With "AC", tapping C gives "A" and tapping B gives
                // "AB", which stays unsorted until confirm. notifyDataSetChanged rebinds every
                // cell so the highlights follow.
                String indexString = getIndexToText(i);
                if (userSelect.contains(indexString)) {
                    userSelect = userSelect.replace(indexString, "");
                } else {
                    userSelect = userSelect + indexString;
                }
                baseQuickAdapter.notifyDataSetChanged();
            }
        });

        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Every cell takes one of the six spans.
                return 1;
            }
        });
    }

}
