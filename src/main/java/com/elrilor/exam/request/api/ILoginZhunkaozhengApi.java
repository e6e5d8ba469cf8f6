/*
 * Declares a form POST that sends arrangeId, roomPwd and token as body fields.
 */
package com.elrilor.exam.request.api;

import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ILoginZhunkaozhengApi {
    /**
     * The reply uses the raw envelope type, so only its code and message are typed.
     */
    @POST("/examapi/exam/login")
    @FormUrlEncoded
    Observable<ResponseBaseFromServerExamBean> loginZhunkaozheng(
            @Field("arrangeId") int arrangeId,
            @Field("roomPwd") String roomPwd,
            @Field("token") String token
    );
}
