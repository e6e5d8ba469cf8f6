/*
 * Sends two exam calls at once and emits only the forcible response once both have answered. The
 * first is the forcible check for the plan, subject and user; the second updates the time used for
 * the arrangement. Both requests read the user id and access token from AccountExam at the moment
 * createObservable() runs.
 */
package com.elrilor.exam.request;

import android.content.Context;

import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.bean.ForcibleBean;
import com.elrilor.exam.request.api.IExamApi;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;
import com.elrilor.exam.request.base.TaskBaseExam;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class ExamTask<T> extends TaskBaseExam<T> {
    private int arrangeId;
    private final String subjectId;
    private String examPlanId;
    private final int useTime;

    public ExamTask(Context context,String examPlanId, int arrangeId, String subjectId, int useTime) {
        super(context);
        this.examPlanId=examPlanId;
        this.arrangeId = arrangeId;
        this.subjectId = subjectId;
        this.useTime = useTime;
        this.context = context;
    }

    @Override
    public Observable createObservable() {
        IExamApi examApi = getExamCreator().getExamApi();
        // An error in this call becomes a null item instead of ending the combined stream, so the
        // other call is still waited for.
        Observable<ResponseBaseFromServerExamBean<ForcibleBean>> forcibleTask = examApi.forcible(examPlanId, subjectId, AccountExam.getInstance().getUserinfo().getId(), AccountExam.getInstance().getUserinfo().getToken().getAccess_token())
                .onErrorReturn(new Func1<Throwable, ResponseBaseFromServerExamBean<ForcibleBean>>() {
                    @Override
                    public ResponseBaseFromServerExamBean<ForcibleBean> call(Throwable throwable) {
                        return null;
                    }
                });
        // The update result is never passed on; onErrorReturn keeps a failure here from cancelling
        // the forcible response.
        Observable<ResponseBaseFromServerExamBean> updateUseTimeTask = examApi.updateUseTime(arrangeId, AccountExam.getInstance().getUserinfo().getToken().getAccess_token(), useTime)
                .onErrorReturn(new Func1<Throwable, ResponseBaseFromServerExamBean>() {
                    @Override
                    public ResponseBaseFromServerExamBean call(Throwable throwable) {
                        return null;
                    }
                });
        // combineLatest waits until each source has emitted at least once. It then emits the
        // forcible response and ignores the second argument, so the item is null if the forcible
        // call failed.
        Observable<ResponseBaseFromServerExamBean<ForcibleBean>> result=Observable.combineLatest(forcibleTask,updateUseTimeTask,new Func2<ResponseBaseFromServerExamBean<ForcibleBean>,ResponseBaseFromServerExamBean,ResponseBaseFromServerExamBean<ForcibleBean>>(){
            @Override
            public ResponseBaseFromServerExamBean<ForcibleBean> call(ResponseBaseFromServerExamBean<ForcibleBean> forcibleBeanResponseBaseFromServerExamBean, ResponseBaseFromServerExamBean responseBaseFromServerExamBean) {
                return forcibleBeanResponseBaseFromServerExamBean;
            }
        });
        return result;
    }
}
