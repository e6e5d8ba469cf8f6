/*
 * Saves a list of answer records, then updates the shared paper in QuestionsSource.paper with the
 * server's review and answer list. The reply to the add request supplies the result id used to
 * fetch the review. That review is written into the shared paper before the add reply is passed
 * on. A separate answer-record request is joined to that chain by combineLatest. Once both have
 * emitted, the fetched answers are merged into the same paper and the caller receives the add
 * reply. QuestionsSource.paper must already hold a paper when the chain runs.
 */
package com.elrilor.exam.library.questions.request;

import android.content.Context;

import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.PaperReview;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.IAddAnswerRecorkApi;
import com.elrilor.exam.library.questions.request.api.IAnswerRecordApi;
import com.elrilor.exam.library.questions.request.api.IPaperReviewApi;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;
import com.elrilor.exam.library.questions.utils.PaperUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 新增答案记录
 */

public class AddAnswerRecordListTask extends ApiBaseTask {

    private String access_token;
    private String answerRecordJson;
    /**
     * homeworkID, paperCode, userID and seatNo are used only for the answer-record request, never
     * for the add itself.
     */
    private  final int  homeworkID;
    private final String paperCode;
    private final int userID;
    private final int seatNo;

    public AddAnswerRecordListTask(Context context,String access_token, String answerRecordJson,int homeworkID, String paperCode, int userID,int seatNo) {
        super(context);
        this.access_token=access_token;
        this.answerRecordJson=answerRecordJson;
        this.homeworkID = homeworkID;
        this.paperCode = paperCode;
        this.userID = userID;
        this.seatNo = seatNo;
    }

    @Override
    public Observable createObservable() {


        // 1. leave record
        IAddAnswerRecorkApi addAnswerApi = creator.addAnswerRecordList();
        // The answer records go up as one JSON string. The Integer data of the reply is later read
        // as the homework result id.
        Observable<ResponseBaseFromServerBean<Integer>> addAnswers = addAnswerApi.addAnswers(access_token, answerRecordJson);

        //2. leave review
        Observable<ResponseBaseFromServerBean<Integer>> objectObservable = addAnswers.flatMap(new Func1<ResponseBaseFromServerBean<Integer>, Observable<ResponseBaseFromServerBean<Integer>>>() {
            @Override
            public Observable<ResponseBaseFromServerBean<Integer>> call(final ResponseBaseFromServerBean<Integer> integerResponseBaseFromServerBean) {
                IPaperReviewApi paperReviewByHomeworkResultID = creator.getPaperReviewByHomeworkResultID();
                // A null data field falls back to id 0, so the review request is still made: null
                // data gives getPaperReview(access_token, 0).
                int homeworkResultId = 0;
                if (integerResponseBaseFromServerBean.getData() != null) {
                    homeworkResultId = integerResponseBaseFromServerBean.getData();
                }
                return paperReviewByHomeworkResultID.getPaperReview(access_token, homeworkResultId).map(new Func1<ResponseBaseFromServerBean<PaperReview>, ResponseBaseFromServerBean<Integer>>() {
                    @Override
                    public ResponseBaseFromServerBean<Integer> call(ResponseBaseFromServerBean<PaperReview> paperReviewResponseBaseFromServerBean) {
                        // Whatever review arrives, even null data, replaces the review on the
                        // shared paper. The add reply captured above is then re-emitted, so the
                        // combine step still sees its data.
                        QuestionsSource.paper.setPaperReview(paperReviewResponseBaseFromServerBean.getData());
                        return integerResponseBaseFromServerBean;
                    }
                });

            }
        });

        /* 3. get answer record
        * 4. 2&3 combine
        * */
        IAnswerRecordApi answers = creator.getAnswers();
        Observable<ResponseBaseFromServerBean<List<AnswerBean>>> answersAnswers = answers.getAnswers(access_token, homeworkID, paperCode, userID, seatNo);
        // combineLatest subscribes to both sources, so this request is not chained after the add.
        // The combiner runs only after each source has emitted at least once.
        Observable<ResponseBaseFromServerBean<Integer>> responseBaseFromServerBeanObservable = Observable.combineLatest(objectObservable, answersAnswers, new Func2<ResponseBaseFromServerBean<Integer>, ResponseBaseFromServerBean<List<AnswerBean>>, ResponseBaseFromServerBean<Integer>>() {
            @Override
            public ResponseBaseFromServerBean<Integer> call(final ResponseBaseFromServerBean<Integer> o, final ResponseBaseFromServerBean<List<AnswerBean>> listResponseBaseFromServerBean) {
                // Answers are merged only when the add reply carried data. Otherwise the reply is
                // passed on and the paper's answers are left as they were.
                if (o.getData() != null) {
                    PaperUtil paperUtil = new PaperUtil();
                    paperUtil.paperAddAnswer(QuestionsSource.paper, listResponseBaseFromServerBean.getData(), null, new Action1<AnswerBean>() {
                        @Override
                        public void call(AnswerBean answerBean) {
                            // Each AnswerBean handed to this callback is flagged as submitted. The
                            // PaperBean callback below does nothing.
                            answerBean.setSubmitToLocal(true);
                        }
                    }, new Action1<PaperBean>() {
                        @Override
                        public void call(PaperBean paperBean) {

                        }

                    });
                }
                return o;
            }
        });


        return responseBaseFromServerBeanObservable;
    }
}
