/*
 * Declares the form POST that ZhengjuantijiaoTask uses: arrangeId, paperCode, token and the
 * caller's answer string are sent as body fields to /examapi/answer/save.
 */
package com.elrilor.exam.request.api;

import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IZhengjuantijiaoApi {
    @POST("/examapi/answer/save")
    @FormUrlEncoded
    Observable<ResponseBaseFromServerExamBean> zhengquantijiao(
            @Field("arrangeId") int arrangeId,
            @Field("paperCode") String paperCode,
            @Field("token") String token,
            @Field("answerJson") String answerJson
    );
}
