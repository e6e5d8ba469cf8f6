/*
 * Shows one homework's answer button and the list of past answer records, and opens either a new
 * paper or the result of a past attempt. When the view is created, the button label is chosen from
 * paperInfo and the record list is requested. A button click creates a paper (auto or hand), runs
 * a seat-number request for it and then opens QuestionsActivity. A record click loads that
 * attempt's paper, stores it in the static QuestionsSource and opens the result screen if
 * checkData accepts it. Every request's Subscription goes into disposes, and a visible progress
 * bar blocks further clicks while a request runs.
 */
package com.elrilor.exam.library.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.activity.QuestionAnswerResultFromHistoryActivity;
import com.elrilor.exam.library.activity.QuestionsActivity;
import com.elrilor.exam.library.adapter.PaperAnswerRecordAdapter;
import com.elrilor.exam.library.questions.bean.HomeworkInfoBean;
import com.elrilor.exam.library.questions.bean.PaperAnswerRecord;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.constant.PaperConstant;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.request.GetSeatNoTask;
import com.elrilor.exam.library.questions.request.PaperRecordTask;
import com.elrilor.exam.library.questions.request.business.AutoPaperCreate;
import com.elrilor.exam.library.questions.request.business.HandPaperCreate;
import com.elrilor.exam.library.questions.request.business.HistoryPaper;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 在线作答
 */
public class HomeworkOnlineFragment extends Fragment
		implements View.OnClickListener {

	/**
	 * Bundle key under which newInstance stores the HomeworkInfoBean and onCreate reads it back.
	 */
	private static final String PAPER_INFO = "paper_info";


	/**
	 * token and the IDs below are filled from the arguments in onCreate and passed to the request
	 * tasks; without arguments they stay null or 0.
	 */
	private String token;
	private int batchCourseId; // 批次课程ID
	private int homeworkID; // 资源ID
	private int userID; // 用户ID
	/**
	 * Holds the status, seat number, allowed times and auto/hand flag that decide the button
	 * label; it is also attached to every paper before an activity opens. When it is null, the
	 * button is left blank and unclickable.
	 */
	private HomeworkInfoBean paperInfo;

	// 控件
	private TextView answerImmediatelyBtn; // 立即作答 / 重新作答 / 待批阅

	/**
	 * requestStart shows it, and requestEnd or requestErrorAndRetry hide it. While it is visible,
	 * onClick and record clicks return early, so it acts as the in-flight flag.
	 */
	private ProgressBar progressbar;

	// 考试成绩明细
	private LinearLayout chengjiminxiContainter;
	/**
	 * The item count of this list's adapter is copied into QuestionsSource.doneSeatNo before
	 * either activity opens.
	 */
	private RecyclerView chengjimingxi_list;

	/**
	 * Entries are only added, never removed, so releaseRequest walks every subscription made
	 * during the fragment's life.
	 */
	private List<Subscription> disposes = new ArrayList<Subscription>();

	/**
	 * 创建fragment
	 *
	 * @return 实例
	 */
	public static HomeworkOnlineFragment newInstance(int batchCourseId,
			int resourseID, int userID, String accessToken,
			HomeworkInfoBean paperInfo) {

		HomeworkOnlineFragment fragment = new HomeworkOnlineFragment();

		// The values travel in the arguments Bundle, so a fragment the system rebuilds through the
		// empty constructor gets them back in onCreate.
		Bundle args = new Bundle();
		args.putInt("batch_course_id", batchCourseId);
		args.putInt("resource_id", resourseID);
		args.putInt("user_id", userID);
		args.putString("access_token", accessToken);
		args.putSerializable(PAPER_INFO, paperInfo);

		fragment.setArguments(args);
		return fragment;
	}

	public HomeworkOnlineFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, every field keeps its default, and initLijizuodaBtn then sees a null
		// paperInfo.
		if (getArguments() != null) {
			token = getArguments().getString("access_token");

			batchCourseId = getArguments().getInt("batch_course_id");
			homeworkID = getArguments().getInt("resource_id");
			userID = getArguments().getInt("user_id");

			paperInfo = (HomeworkInfoBean) getArguments()
					.getSerializable(PAPER_INFO);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_homework_online,
				container, false);


		// The views must be bound here, before initLijizuodaBtn and obtainPaperRecord write to
		// them.
		answerImmediatelyBtn = (TextView) view.findViewById(
				R.id.answer_immediately_btn);

		progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
		// 成绩明细区控件
		chengjimingxi_list = (RecyclerView) view
				.findViewById(R.id.chengjimingxi_list);
		chengjiminxiContainter = (LinearLayout) view
				.findViewById(R.id.chengjimingxi_container);

		initLijizuodaBtn();

		// The records are fetched again on every view creation, and the list is rebuilt when they
		// arrive.
		obtainPaperRecord();
		return view;
	}


	/**
	 * 初始化底部的开始作答按钮
	 */
	private void initLijizuodaBtn() {

		// The label comes from the status and hasMax. With seatNo 3 and allowTimes 3, every status
		// shows the no-chances text. With seatNo 1, an empty status shows answer-now, a rejected
		// one shows re-answer, and pending review stays gray.
		if (paperInfo == null) {
			textGray("");
		} else {
			String homeWorkResultStatus = paperInfo
					.getHomeWorkResultStatus();

			// A null or empty status means nothing has been submitted yet, so only the attempt
			// limit decides between gray and green.
			if (homeWorkResultStatus == null || "".equals(homeWorkResultStatus)) {
				if (hasMax()) {
					textGray(getString(R.string.wuzuodajihui));
				} else {
					// 立即作答
					textGreen(getString(R.string.lijizuoda));
				}
			} else {
				// The limit is tested before any status, so once the chances are used up, no
				// status can turn the button green.
				if (hasMax()) {
					textGray(getString(R.string.wuzuodajihui));
				} else if ("待批阅".equals(homeWorkResultStatus)) {
					textGray(getString(R.string.daipiyue));
				} else if ("已提交".equals(homeWorkResultStatus)
						&& !hasMax()) {
					textGreen(getString(R.string.lijizuoda));
				} else if ("已批阅".equals(homeWorkResultStatus)) {
					textGreen(getString(R.string.lijizuoda));
				} else if ("已驳回".equals(homeWorkResultStatus)
						&& !hasMax()) {
					textGreen(getString(R.string.chongxinzuoda));
				} else {
					// 其他状态直接显示
					textGray(homeWorkResultStatus);
				}
			}
		}
	}

	/**
	 * Sets the text and attaches onClick as the listener. It does not touch the color or
	 * background, so those stay as the layout or an earlier textGray left them.
	 */
	private void textGreen(String text) {
		// 立即作答
		answerImmediatelyBtn.setText(text);
		answerImmediatelyBtn.setOnClickListener(this);
	}

	/**
	 * 按钮置灰且不可点击
	 *
	 * @param text 显示文字
	 */
	private void textGray(String text) {
		answerImmediatelyBtn.setText(text);
		// Removing the listener is what makes the button inert; the gray look comes only from the
		// background drawable below.
		answerImmediatelyBtn.setOnClickListener(null);
		answerImmediatelyBtn
				.setTextColor(getResources().getColor(R.color.color_ffffff));
		answerImmediatelyBtn
				.setBackgroundResource(R.drawable.answer_immediately_bg_corner_gray);
	}

	/**
	 * 是否达到最大次数
	 */
	private boolean hasMax() {
		// Returns true once seatNo reaches allowTimes, e.g. seatNo 2 with allowTimes 2. Needs a
		// non-null paperInfo.
		int seatNo = paperInfo.getSeatNo();
		int allowTimes = paperInfo.getAllowTimes();

		return seatNo >= allowTimes;
	}

	/**
	 * 请求答题记录
	 */
	private void obtainPaperRecord() {

		// Only success changes the view; on failure or an empty result, the record area keeps the
		// visibility the layout gave it.
		IDataListener<List<PaperAnswerRecord>> dataListener =
				new IDataListener<List<PaperAnswerRecord>>() {
			@Override
			public void success(List<PaperAnswerRecord> responseData) {
				initRecordList(responseData);
			}

			@Override
			public void failure(String errofInfo) {

			}

			@Override
			public void empty() {

			}
		};

		PaperRecordTask<List<PaperAnswerRecord>> task =
				new PaperRecordTask<>(getActivity(), token,
						homeworkID, userID);

		// Both state hooks return true without showing the progress bar, so loading records never
		// blocks button or list clicks.
		IStateListener stateListener = new IStateListener() {
			@Override
			public boolean start() {
				return true;
			}

			@Override
			public boolean end() {
				return true;
			}

			@Override
			public void connected() {

			}

			@Override
			public void wifi() {

			}

			@Override
			public void mobile() {

			}

			@Override
			public void disConnected() {

			}
		};

		// The subscription is kept so that releaseRequest can cancel the call if the view goes
		// away first.
		Subscription dispose = task.request(dataListener, stateListener);

		disposes.add(dispose);
	}

	/**
	 * 显示答题记录
	 *
	 * @param responseData 数据
	 */
	private void initRecordList(final List<PaperAnswerRecord> responseData) {

		// A null or empty list hides the section with INVISIBLE, so it still takes up its space in
		// the layout.
		if (responseData == null || responseData.size() == 0) {
			chengjiminxiContainter.setVisibility(View.INVISIBLE);
			return;
		} else {
			chengjiminxiContainter.setVisibility(View.VISIBLE);
		}

		chengjimingxi_list.setHasFixedSize(true);
		chengjimingxi_list.setLayoutManager(new LinearLayoutManager(getActivity()));

		DividerItemDecoration dividerItemDecoration =
				new DividerItemDecoration(getActivity(),
						DividerItemDecoration.VERTICAL);

		Drawable drawable = getResources()
				.getDrawable(R.drawable.divider_line_gray);
		// The drawable is given its intrinsic size as bounds before the decoration uses it as the
		// divider.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		dividerItemDecoration.setDrawable(drawable);

		chengjimingxi_list.addItemDecoration(dividerItemDecoration);

		PaperAnswerRecordAdapter paperAnswerRecordAdapter =
				new PaperAnswerRecordAdapter(
				R.layout.paper_answer_record_list_item, responseData);

		chengjimingxi_list.setAdapter(paperAnswerRecordAdapter);

		paperAnswerRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter baseQuickAdapter,
					View view, int i) {

				// While another request shows the progress bar, taps on records are dropped, so
				// two history loads cannot run at once.
				if (progressbar != null &&
						progressbar.getVisibility() == View.VISIBLE) {
					return;
				}

				// The position indexes the same list that was handed to the adapter, so it maps
				// straight to the tapped record.
				PaperAnswerRecord paperAnswerRecord = responseData.get(i);
				historyPaper(paperAnswerRecord);
			}
		});
	}

	/**
	 * Loads the paper of one past attempt. start and end drive the progress bar. Failure, an empty
	 * result or lost network each write a message into the button through requestErrorAndRetry.
	 */
	private void historyPaper(final PaperAnswerRecord paperAnswerRecord) {

		IDataListener<PaperBean> dataListener = new IDataListener<PaperBean>() {
			@Override
			public void success(PaperBean responseData) {
				// The attempt record is attached to the paper before the result screen path
				// starts.
				responseData.setPaperHistroy(paperAnswerRecord);

				toQuestionResultActivity(responseData);
			}

			@Override
			public void failure(String errofInfo) {
				requestErrorAndRetry(errofInfo);
			}

			@Override
			public void empty() {
				requestErrorAndRetry(getString(R.string.meiyoushuju));
			}
		};

		HistoryPaper<PaperBean> task =
				new HistoryPaper<>(getActivity(),
						token, userID , paperAnswerRecord);

		IStateListener stateListener = new IStateListener() {
			@Override
			public boolean start() {
				requestStart();
				return true;
			}

			@Override
			public boolean end() {
				requestEnd();
				return true;
			}

			@Override
			public void connected() {

			}

			@Override
			public void wifi() {

			}

			@Override
			public void mobile() {

			}

			@Override
			public void disConnected() {
				requestErrorAndRetry(getString(R.string.wuwangluo));
			}
		};

		Subscription dispose = task.request(dataListener, stateListener);

		disposes.add(dispose);
	}

	// 开始请求网络
	private void requestStart() {
		// The button text is emptied while loading, so the progress bar is the only thing showing
		// in that area.
		progressbar.setVisibility(View.VISIBLE);
		answerImmediatelyBtn.setText("");
	}

	// 结束请求网络
	private void requestEnd() {
		progressbar.setVisibility(View.INVISIBLE);
		// Puts back the text that requestStart cleared; an error shown by requestErrorAndRetry
		// stays.
		if (answerImmediatelyBtn.getText().length() == 0) {
			initLijizuodaBtn();
		}
	}

	private void requestErrorAndRetry(String msg) {
		// The listener is left as it was, so if the button was green, tapping the error message
		// sends the request again.
		progressbar.setVisibility(View.INVISIBLE);
		answerImmediatelyBtn.setText(msg);
	}

	@Override
	public void onClick(View v) {

		// Taps made while a request is running are ignored.
		if (progressbar != null &&
				progressbar.getVisibility() == View.VISIBLE) {
			return;
		}

		if (v.getId() == R.id.answer_immediately_btn) {

			// A paper whose flag matches neither constant falls through both branches, and the
			// click does nothing.
			if (paperInfo.getIsauto() == PaperConstant.auto) {
				autoPaper();
			} else if (paperInfo.getIsauto() == PaperConstant.hand) {
				handPaper();
			}
		}
	}

	/*
	 * 获取试题
	 */
	private void autoPaper() {
		// Asks the server to build a paper from homeworkID and batchCourseId. end does not call
		// requestEnd, so the progress bar stays up through the seat-number request until
		// toQuestion or an error hides it.
		IDataListener<PaperBean> dataListener = new IDataListener<PaperBean>() {
			@Override
			public void success(PaperBean responseData) {
				toQuestionActivity(responseData);
			}

			@Override
			public void failure(String errofInfo) {

				requestErrorAndRetry(errofInfo);
			}

			@Override
			public void empty() {
				requestErrorAndRetry(getString(R.string.meiyoushuju));
			}
		};

		AutoPaperCreate<PaperBean> task =
				new AutoPaperCreate<>(getActivity(), token,
						homeworkID, batchCourseId);

		IStateListener stateListener = new IStateListener() {
			@Override
			public boolean start() {
				requestStart();
				return true;
			}

			@Override
			public boolean end() {
				return true;
			}

			@Override
			public void connected() {

			}

			@Override
			public void wifi() {

			}

			@Override
			public void mobile() {

			}

			@Override
			public void disConnected() {

			}
		};

		Subscription dispose = task.request(dataListener, stateListener);
		disposes.add(dispose);
	}

	/**
	 * 手动创建答卷
	 */
	public void handPaper() {
		// Follows the same flow as autoPaper, but the paper is created from homeworkID alone.
		IDataListener<PaperBean> dataListener =
				new IDataListener<PaperBean>() {
			@Override
			public void success(PaperBean responseData) {
				toQuestionActivity(responseData);
			}

			@Override
			public void failure(String errofInfo) {
				requestErrorAndRetry(errofInfo);
			}

			@Override
			public void empty() {
				requestErrorAndRetry(getString(R.string.meiyoushuju));
			}
		};

		HandPaperCreate<PaperBean> task = new HandPaperCreate<>(getActivity(),
				token, homeworkID);

		IStateListener stateListener = new IStateListener() {
			@Override
			public boolean start() {
				requestStart();
				return true;
			}

			@Override
			public boolean end() {
				return true;
			}

			@Override
			public void connected() {

			}

			@Override
			public void wifi() {

			}

			@Override
			public void mobile() {

			}

			@Override
			public void disConnected() {

			}
		};

		Subscription handRequest = task.request(dataListener, stateListener);
		disposes.add(handRequest);
	}

	/**
	 * Clears the shared QuestionsSource, copies the record count into doneSeatNo (e.g. 2 rows
	 * gives 2), attaches paperInfo and passes the paper to QuestionsActivity in the intent.
	 */
	private void toQuestion(PaperBean paper) {
		// 清理question
		QuestionsSource.clear();

		// If no records were ever shown, the adapter is null and doneSeatNo is not set here.
		if (chengjimingxi_list.getAdapter() != null) {
			QuestionsSource.doneSeatNo = chengjimingxi_list.getAdapter().getItemCount();
		}

		paper.setHomeworkInfo(paperInfo);
		// 带参跳转
		Intent i = new Intent(getActivity(),
				QuestionsActivity.class);
		i.putExtra("paper", paper);

		startActivity(i);

		// After the activity starts, all pending requests are cancelled, and requestEnd hides the
		// progress bar and restores the button label.
		releaseRequest();

		requestEnd();
	}

	private void toQuestionActivity(final PaperBean paper) {

		// Only the success of this call matters; the returned Integer is ignored, and toQuestion
		// runs with the paper captured from the caller.
		IDataListener<Integer> dataListener = new IDataListener<Integer>() {
			@Override
			public void success(Integer responseData) {
				toQuestion(paper);
			}

			@Override
			public void failure(String errofInfo) {
				requestErrorAndRetry(errofInfo);
			}

			@Override
			public void empty() {

			}
		};

		// The seat number is requested for the new paper's code together with the course and
		// homework IDs.
		GetSeatNoTask<Integer> task =
				new GetSeatNoTask<>(getActivity(), token,
						batchCourseId, homeworkID, paper.getPaperCode());

		IStateListener stateListener = new IStateListener() {
			@Override
			public boolean start() {
				return true;
			}

			@Override
			public boolean end() {
				return true;
			}

			@Override
			public void connected() {

			}

			@Override
			public void wifi() {

			}

			@Override
			public void mobile() {

			}

			@Override
			public void disConnected() {

			}
		};

		// Added to disposes like the others, so leaving the screen cancels it.
		disposes.add(task.request(dataListener, stateListener));
	}

	/**
	 * Unlike toQuestion, this also stores the paper in the static QuestionsSource.paper before
	 * checkData runs. A true result opens the history result screen, and false shows a toast and
	 * leaves this screen in place.
	 */
	private void toQuestionResultActivity(final PaperBean paper) {

		QuestionsSource.clear();

		if (chengjimingxi_list.getAdapter() != null) {
			QuestionsSource.doneSeatNo = chengjimingxi_list.getAdapter().getItemCount();
		}

		paper.setHomeworkInfo(paperInfo);

		QuestionsSource.paper = paper;

		QuestionsSource questionsSource = new QuestionsSource();
		questionsSource.checkData(new Action1<Boolean>() {
			@Override
			public void call(Boolean aBoolean) {
				if (aBoolean) {
					Intent i = new Intent(getActivity(),
							QuestionAnswerResultFromHistoryActivity.class);
					i.putExtra("paper", paper);

					startActivity(i);
					releaseRequest();

					requestEnd();
				} else {
					Toast.makeText(getActivity(), R.string.shujubuzhengque,
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	@Override
	public void onDestroyView() {
		// Cancelling here keeps pending callbacks from reaching views of the destroyed layout.
		super.onDestroyView();

		releaseRequest();
	}

	private void releaseRequest() {
		for (Subscription subscription : disposes) {

			// Null and already unsubscribed entries are skipped, so calling this again after a
			// launch is harmless.
			if (subscription != null && !subscription.isUnsubscribed()) {
				subscription.unsubscribe();
			}
		}
	}
}
