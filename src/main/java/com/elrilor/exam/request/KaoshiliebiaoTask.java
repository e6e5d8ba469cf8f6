/*
 * Requests one page of the exam list for the current user, passing alreadyExam, page and max to
 * the API with the AccountExam access token.
 */
package com.elrilor.exam.request;

import android.content.Context;

import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.elrilor.exam.request.api.IKaoshiliebiaoApi;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;
import com.elrilor.exam.request.base.TaskBaseExam;

import java.util.List;

import rx.Observable;

public class KaoshiliebiaoTask<T> extends TaskBaseExam<T> {

    /**
     * This field hides the inherited context; the constructor also passes the same context to
     * super.
     */
    private final Context context;
    private final int alreadyExam;
    private final int page;
    private final int max;

    public KaoshiliebiaoTask(Context context, int alreadyExam, int page, int max) {
        super(context);
        this.context = context;
        this.alreadyExam = alreadyExam;
        this.page = page;
        this.max = max;
    }

    @Override
    public Observable createObservable() {
        IKaoshiliebiaoApi iKaoshiliebiaoApi = getExamCreator().getKaoshiliebiao();
        // Arguments go in the order alreadyExam, page, max, token; the response wraps a list of
        // KaoshiliebiaoBean.
        Observable<ResponseBaseFromServerExamBean<List<KaoshiliebiaoBean>>> result = iKaoshiliebiaoApi.getList(alreadyExam, page, max, AccountExam.getInstance().getToken().getAccess_token());

        return result;
    }
}
