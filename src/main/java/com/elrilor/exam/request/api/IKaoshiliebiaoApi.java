/*
 * Declares one paged GET for the exam list whose envelope carries a list of KaoshiliebiaoBean.
 */
package com.elrilor.exam.request.api;

import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IKaoshiliebiaoApi {
    /**
     * All four arguments, the token included, go into the query string.
     */
    @GET("/examapi/exam/getExamList")
    Observable<ResponseBaseFromServerExamBean<List<KaoshiliebiaoBean>>> getList(
            @Query("alreadyExam") int alreadyExam,
            @Query("page") int page,
            @Query("max") int max,
            @Query("token") String token
    );
}
