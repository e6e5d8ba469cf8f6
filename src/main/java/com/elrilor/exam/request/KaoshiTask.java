/*
 * Loads an exam arrangement in two steps. It fetches the exam information and posts it on the
 * default EventBus, then fetches the paper for the same arrangement and combines it with the
 * user's saved answers from the local database. Each server response passes through partParse
 * before the next step. A response partParse rejects is dropped, so the stream completes without
 * emitting a paper. The emitted item is the paper response object itself, after paperAddAnswer has
 * been run on its data.
 */
package com.elrilor.exam.request;

import android.content.Context;

import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.bean.KaoshixinxiBean;
import com.elrilor.exam.database.DBExam;
import com.elrilor.exam.eventbus.KaoshixinxiBus;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.utils.PaperUtil;
import com.elrilor.exam.request.api.IKaoshixinxiApi;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;
import com.elrilor.exam.request.base.TaskBaseExam;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class KaoshiTask<T> extends TaskBaseExam<T> {

    private int arrangeId;

    public KaoshiTask(Context context, int arrangeId) {
        super(context);
        this.arrangeId = arrangeId;
        this.context = context;
    }

    @Override
    public Observable createObservable() {
        IKaoshixinxiApi kaoshixinxiApi =getExamCreator().getKaoshixinxi();
       Observable<ResponseBaseFromServerExamBean<KaoshixinxiBean>> kaoshixinxiTask=kaoshixinxiApi.getData(arrangeId,AccountExam.getInstance().getToken().getAccess_token());

        // A rejected exam information response stops the chain here, so neither the event nor the
        // paper request happens.
        Observable<ResponseBaseFromServerExamBean<PaperBean>> result=kaoshixinxiTask.filter(new Func1<ResponseBaseFromServerExamBean<KaoshixinxiBean>, Boolean>() {
            @Override
            public Boolean call(ResponseBaseFromServerExamBean<KaoshixinxiBean> bean) {
                return partParse(bean);
            }
        }).flatMap(new Func1<ResponseBaseFromServerExamBean<KaoshixinxiBean>, Observable<ResponseBaseFromServerExamBean<PaperBean>>>() {
            @Override
            public Observable<ResponseBaseFromServerExamBean<PaperBean>> call(ResponseBaseFromServerExamBean<KaoshixinxiBean> kaoshixinxiBeanResponseBaseFromServerExamBean) {
                // The event is posted before the paper request, so subscribers get the exam
                // information even when the paper step later fails or is filtered out.
                KaoshixinxiBus kaoshixinxiBus=new KaoshixinxiBus(kaoshixinxiBeanResponseBaseFromServerExamBean.getData());
                EventBus.getDefault().post(kaoshixinxiBus);
                // The paper is requested with the same arrangement id and a token read again from
                // AccountExam.
                return getExamCreator().getShijuan().getData(arrangeId,AccountExam.getInstance().getToken().getAccess_token());
            }
        }).filter(new Func1<ResponseBaseFromServerExamBean<PaperBean>, Boolean>() {
            @Override
            public Boolean call(ResponseBaseFromServerExamBean<PaperBean> bean) {
                // The paper response is checked like the first one, so a failure is reported with
                // the server's message.
                return partParse(bean);
            }
        }).map(new Func1<ResponseBaseFromServerExamBean<PaperBean>, ResponseBaseFromServerExamBean<PaperBean>>() {
            @Override
            public ResponseBaseFromServerExamBean<PaperBean> call(ResponseBaseFromServerExamBean<PaperBean> paperBeanResponseBaseFromServerExamBean) {
                PaperBean data=paperBeanResponseBaseFromServerExamBean.getData();
                // Saved answers are looked up by paper code and user id; only a successful paper
                // response reaches this point.
                List<AnswerBean> answerByPaperCode=DBExam.getInstance(context).getDb().userInfoDao().getAnswerByPaperCode(data.getPaperCode(), AccountExam.getInstance().getUserinfo().getId());
                // Both callbacks do nothing here. The response returned below is the same object
                // whose data was handed to paperAddAnswer.
                new PaperUtil().paperAddAnswer(data, answerByPaperCode, null, new Action1<AnswerBean>() {
                    @Override
                    public void call(AnswerBean userAnswer) {

                    }
                }, new Action1<PaperBean>() {
                    @Override
                    public void call(PaperBean paperBean) {

                    }
                });
                return paperBeanResponseBaseFromServerExamBean;
            }
        });
        return result;
    }
}
