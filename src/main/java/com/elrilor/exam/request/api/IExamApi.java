/*
 * Declares the exam calls for uploading action logs, reporting time used, and checking for a
 * monitor's forced submission; each returns an Observable that makes its request only once
 * subscribed.
 */
package com.elrilor.exam.request.api;

import com.elrilor.exam.bean.ForcibleBean;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IExamApi {
    /**
     * 日志上传
     */
    @POST("/examapi/log/save")
    @FormUrlEncoded
    Observable<ResponseBaseFromServerExamBean> uploadRecord
    (
            @Field("userId") int userId,
            @Field("questionId") int questionId,
            @Field("actionContent") String actionContent,
            @Field("actionName") String actionName,
            @Field("arrangeId") int arrangeId,
            @Field("paperCode") String paperCode,
            @Field("createTime") String createTime,
            @Field("token") String token
    );

    /**
     * 上传考试用时
     */
    @POST("/examapi/exam/updateUseTime")
    @FormUrlEncoded
    Observable<ResponseBaseFromServerExamBean> updateUseTime
    (
            @Field("arrangeId") int arrangeId,
            @Field("token") String token,
            @Field("useTime") int useTime
    );

    /**
     * 监控强制交卷
     */
    @GET("/examapi/monitor/forcible")
    Observable<ResponseBaseFromServerExamBean<ForcibleBean>> forcible(
            @Query("examPlanId") String examPlanId,
            @Query("examSubjectId") String examSubjectId,
            @Query("examineeId") int examineeId,
            @Query("token") String token
    );
}
