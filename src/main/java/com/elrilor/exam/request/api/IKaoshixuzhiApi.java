/*
 * Declares one GET to /examapi/exam/getNode keyed only by examPlanId, without a token, returning a
 * String payload.
 */
package com.elrilor.exam.request.api;

import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IKaoshixuzhiApi {
    @GET("/examapi/exam/getNode")
    Observable<ResponseBaseFromServerExamBean<String>> getData(
            @Query("examPlanId") String examPlanId
    );
}
