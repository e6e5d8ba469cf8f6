/*
 * Shows a grid index of questions with section headers, meant for a drawer. setSource stores a
 * QuestionsSource, takes its grouped index list and builds the grid, with the column count read
 * from an integer resource. Subclasses can replace the adapter through getAdapter and add
 * listeners in setDrawerListener, which onCreateView calls. setSource must be called after
 * onCreateView, because it writes to mRecyclerView.
 */
package com.elrilor.exam.library.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.adapter.QuestionIndexSectionAdapter;
import com.elrilor.exam.library.questions.bean.QuestionIndexForGridBean;
import com.elrilor.exam.library.questions.bean.QuestionsIndexBean;
import com.elrilor.exam.library.questions.control.QuestionsSource;

import java.util.List;

public class QuestionIndexDrawerFragment extends Fragment {

	protected QuestionsSource source;

	protected RecyclerView mRecyclerView;

	public QuestionIndexDrawerFragment() {
	}

	public static QuestionIndexDrawerFragment newInstance() {

		QuestionIndexDrawerFragment fragment = new QuestionIndexDrawerFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Hook for subclasses, run after the list view is bound on each view creation; it does nothing
	 * here.
	 */
	protected void setDrawerListener() {

	}

	public void setSource(QuestionsSource source) {
		// 每次都刷新
		this.source = source;
		// Each call rebuilds the grid from the source's current data.
		executeData();
	}

	private void executeData() {

		List<QuestionIndexForGridBean> indexLeftDrawerQuestions =
				source.getIndexLeftDrawerQuestions();

		initViews(indexLeftDrawerQuestions);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_question_index, container, false);
		mRecyclerView = (RecyclerView) view.findViewById(R.id.list);

		setDrawerListener();
		return view;
	}

	/**
	 * Each call installs a new layout manager and a new adapter over mData.
	 */
	private void initViews(final List<QuestionIndexForGridBean> mData) {
		mRecyclerView.setLayoutManager(
				new GridLayoutManager(getActivity()
						, getResources()
						.getInteger(R.integer.question_drawer_grid_item_count)));

		QuestionIndexSectionAdapter adapter = getAdapter(mData);

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Header rows carry no question, so taps on them are ignored; question rows pass
				// their index to jumpTo.
				QuestionIndexForGridBean mySection = mData.get(position);
				if (!mySection.isHeader) {
					QuestionsIndexBean bean = mySection.getT();
					jumpTo(bean.getIndex());
				}
			}
		});

		mRecyclerView.setAdapter(adapter);
	}

	/**
	 * Both layouts are passed: the item cell and the section header.
	 */
	protected QuestionIndexSectionAdapter getAdapter(List<QuestionIndexForGridBean> mData) {
		return new QuestionIndexSectionAdapter(getActivity(),
						R.layout.item_questionindex_drawer_grid_item_content,
						R.layout.item_questionindex_drawer_section_head, mData);
	}

	private void jumpTo(int index) {

	}
}
