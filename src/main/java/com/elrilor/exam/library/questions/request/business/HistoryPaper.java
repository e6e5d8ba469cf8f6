/*
 * Rebuilds a past attempt at a paper from four server requests keyed by a PaperAnswerRecord: the
 * paper by code, its review by record ID, and the per-question review answers and user answers by
 * homework, paper code, user and seat number. Three chained combineLatest steps join them in
 * order. The first attaches the review to the paper and stores that response in the paper field.
 * The second passes the review answers on only once the paper has arrived. The last merges both
 * answer lists into the stored paper through PaperUtil and emits that paper.
 */
package com.elrilor.exam.library.questions.request.business;

import android.content.Context;

import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.PaperAnswerRecord;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.PaperReview;
import com.elrilor.exam.library.questions.bean.QuestionAnswerReViewBean;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;
import com.elrilor.exam.library.questions.utils.PaperUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class HistoryPaper<T> extends ApiBaseTask<T> {

    private String token;

    /**
     * Supplies the paper code, record ID, homework ID and seat number used by the four requests.
     */
    private PaperAnswerRecord paperAnswerRecord;

    /**
     * Shared state between steps: written by the first combine and read by the last. The final
     * step's inputs do not include the paper, so it reaches the paper only through this field.
     */
    private ResponseBaseFromServerBean<PaperBean> paper;

    private int userID;

    public HistoryPaper(Context context, String token, int userID, PaperAnswerRecord paperAnswerRecord) {
        super(context);
        // Replaces the context the superclass stored with the application context, so the task
        // holds no reference to an Activity.
        this.context = context.getApplicationContext();
        this.token = token;
        this.userID = userID;
        this.paperAnswerRecord = paperAnswerRecord;
    }

    @Override
    public Observable createObservable() {

        //code --->paper
        Observable<ResponseBaseFromServerBean<PaperBean>> paperByCode = creator.getPaperByPaperCode().getPaper(token, paperAnswerRecord.getPaperCode());

        //homeworkresultid --->review
        Observable<ResponseBaseFromServerBean<PaperReview>> paperReview = creator.getPaperReviewByHomeworkResultID().getPaperReview(token, paperAnswerRecord.getId());

        //hid+code+uid+seatNo 评阅+答案
        Observable<ResponseBaseFromServerBean<List<QuestionAnswerReViewBean>>> paperReviewAnswers = creator.getQuestionReviewAnswer().getReviewAnswers(token, paperAnswerRecord.getHomeWorkId(), paperAnswerRecord.getPaperCode(), userID, paperAnswerRecord.getSeatNo());


        //hid+code+uid+seatNo  答案
        Observable<ResponseBaseFromServerBean<List<AnswerBean>>> paperAnswer = creator.getAnswers().getAnswers(token, paperAnswerRecord.getHomeWorkId(), paperAnswerRecord.getPaperCode(), userID, paperAnswerRecord.getSeatNo());

        // combineLatest emits only after both the paper and the review have emitted, and again on
        // any later emission from either. A null paper skips the attach but is still passed on.
        Observable<ResponseBaseFromServerBean<PaperBean>> paperWithReview = Observable.combineLatest(paperByCode, paperReview, new Func2<ResponseBaseFromServerBean<PaperBean>, ResponseBaseFromServerBean<PaperReview>, ResponseBaseFromServerBean<PaperBean>>() {
            @Override
            public ResponseBaseFromServerBean<PaperBean> call(ResponseBaseFromServerBean<PaperBean> paperBeanResponseBaseFromServerBean, ResponseBaseFromServerBean<PaperReview> paperReviewResponseBaseFromServerBean) {
                // Stored before returning so the final step can read it.
                paper = paperBeanResponseBaseFromServerBean;
                if (paper.getData() != null)
                    paper.getData().setPaperReview(paperReviewResponseBaseFromServerBean.getData());
                return paperBeanResponseBaseFromServerBean;
            }
        });

        // Joins the paper step with the review answers only to order them. The paper value is
        // ignored and just the review answers go on, but they cannot reach the next step before
        // the paper field has been set.
        Observable<ResponseBaseFromServerBean<List<QuestionAnswerReViewBean>>> reviewAnswersAfterPaper = Observable.combineLatest(paperWithReview, paperReviewAnswers, new Func2<ResponseBaseFromServerBean<PaperBean>, ResponseBaseFromServerBean<List<QuestionAnswerReViewBean>>, ResponseBaseFromServerBean<List<QuestionAnswerReViewBean>>>() {
            @Override
            public ResponseBaseFromServerBean<List<QuestionAnswerReViewBean>> call(ResponseBaseFromServerBean<PaperBean> paperBeanResponseBaseFromServerBean, ResponseBaseFromServerBean<List<QuestionAnswerReViewBean>> listResponseBaseFromServerBean) {
               return listResponseBaseFromServerBean;
            }
        });

        // Final join: fires once the review answers (which already wait for the paper) and the
        // user's answers have both arrived.
        Observable<ResponseBaseFromServerBean<PaperBean>> paperWithAnswers = Observable.combineLatest(reviewAnswersAfterPaper, paperAnswer, new Func2<ResponseBaseFromServerBean<List<QuestionAnswerReViewBean>>, ResponseBaseFromServerBean<List<AnswerBean>>, ResponseBaseFromServerBean<PaperBean>>() {
            @Override
            public ResponseBaseFromServerBean<PaperBean> call(ResponseBaseFromServerBean<List<QuestionAnswerReViewBean>> reviewAnswersResponse, ResponseBaseFromServerBean<List<AnswerBean>> answersResponse) {
                // Unlike the new-paper tasks, both lists here come from the server and are merged
                // into the stored paper's data.
                new PaperUtil().paperAddAnswer(paper.getData(), answersResponse.getData(), reviewAnswersResponse.getData(), new Action1<AnswerBean>() {
                    @Override
                    public void call(AnswerBean userAnswer) {
                        // Every answer PaperUtil passes to this callback is marked with
                        // setSubmitToLocal(true).
                        userAnswer.setSubmitToLocal(true);
                    }
                }, new Action1<PaperBean>() {
                    @Override
                    public void call(PaperBean paperBean) {

                    }
                });
                // Returns the field rather than an argument, so any rerun emits whichever paper
                // response the first step stored last.
                return paper;
            }
        });

        return paperWithAnswers;
    }
}
