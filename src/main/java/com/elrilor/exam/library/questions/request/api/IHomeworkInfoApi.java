/*
 * Retrofit service that loads one HomeworkInfoBean for a homework id and student id by GET. The
 * access token travels as a query parameter.
 */
package com.elrilor.exam.library.questions.request.api;

import com.elrilor.exam.library.questions.bean.HomeworkInfoBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IHomeworkInfoApi {
    /**
     * 获取作业信息
     *
     *
     * @param token
     * @return
     */
    @GET("/studyapi/api/homeWorks/getStudentHomeWorks")
    public Observable<ResponseBaseFromServerBean<HomeworkInfoBean>> getHomeworkInfo(@Query("access_token") String token, @Query("id") int id, @Query("studentId") int studentId);
}
