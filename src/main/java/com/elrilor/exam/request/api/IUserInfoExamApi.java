/*
 * Declares one form POST whose only field is the token, so the token travels in the body, and
 * whose envelope carries a UserInfoBean.
 */
package com.elrilor.exam.request.api;

import com.elrilor.exam.bean.UserInfoBean;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IUserInfoExamApi {
    @POST("/examapi/user/info")
    @FormUrlEncoded
    Observable<ResponseBaseFromServerExamBean<UserInfoBean>> getUserInfo(
            @Field("token") String token
    );
}
