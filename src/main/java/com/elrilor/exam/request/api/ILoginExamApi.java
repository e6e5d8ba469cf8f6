package com.elrilor.exam.request.api;

import com.elrilor.exam.bean.TokenBean;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ILoginExamApi {
    /**
     * The username field is filled from the phone parameter; client id and secret go in the form
     * body with the password, so none of them is part of the URL.
     */
    @FormUrlEncoded
    @POST("/examapi/oauth2/token")
    Observable<ResponseBaseFromServerExamBean<TokenBean>> loginGetToken(
            @Field("username") String phone,
            @Field("password") String password,
            @Field("clientId") String clientId,
            @Field("secret") String secret
    );
}
