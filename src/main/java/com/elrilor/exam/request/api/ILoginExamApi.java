package com.elrilor.exam.request.api;

import com.elrilor.exam.bean.TokenBean;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ILoginExamApi {
    /**
     * The username field is filled from the phone parameter; client id and secret go in the query
     * string with the password.
     */
    @GET("/examapi/oauth2/token")
    Observable<ResponseBaseFromServerExamBean<TokenBean>> loginGetToken(
            @Query("username") String phone,
            @Query("password") String password,
            @Query("clientId") String clientId,
            @Query("secret") String secret
    );
}
