/*
 * Declares one GET to /examapi/paper/describe that sends arrangeId and token as query parameters
 * and returns a KaoshixinxiBean in the envelope.
 */
package com.elrilor.exam.request.api;

import com.elrilor.exam.bean.KaoshixinxiBean;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IKaoshixinxiApi {
    @GET("/examapi/paper/describe")
    Observable<ResponseBaseFromServerExamBean<KaoshixinxiBean>> getData(
            @Query("arrangeId") int arrangeId,
            @Query("token") String token
    );
}
