/*
 * Review version of the question index drawer. It keeps the parent's data flow, grid and click
 * handling, but builds a QuestionIndexSectionResultAdapter over the same two layouts.
 */
package com.elrilor.exam.library.fragment;

import android.os.Bundle;

import com.elrilor.exam.library.R;
import com.elrilor.exam.library.adapter.QuestionIndexSectionAdapter;
import com.elrilor.exam.library.adapter.QuestionIndexSectionResultAdapter;
import com.elrilor.exam.library.questions.bean.QuestionIndexForGridBean;
import com.elrilor.exam.library.questions.control.QuestionsSource;

import java.util.List;

public class QuestionIndexDrawerReviewFragment extends QuestionIndexDrawerFragment {

	public QuestionIndexDrawerReviewFragment() {
	}

	public static QuestionIndexDrawerReviewFragment newInstance() {
		QuestionIndexDrawerReviewFragment fragment = new QuestionIndexDrawerReviewFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected  void setDrawerListener() {

	}

	@Override
	public void setSource(QuestionsSource source) {
		// Only delegates, so setSource still rebuilds the grid each time it is called.
		super.setSource(source);
	}

	@Override
	protected QuestionIndexSectionAdapter getAdapter(List<QuestionIndexForGridBean> mData) {
		// Returns the result adapter in place of the plain section adapter.
		return new QuestionIndexSectionResultAdapter(getActivity(),
					R.layout.item_questionindex_drawer_grid_item_content,
					R.layout.item_questionindex_drawer_section_head, mData);
	}

}
