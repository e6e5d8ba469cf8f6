/*
 * Retrofit service that returns the list of PaperAnswerRecord entries for one homework id and
 * student id. It fetches them by GET from the homework-results endpoint, with the access token in
 * the query string.
 */
package com.elrilor.exam.library.questions.request.api;

import com.elrilor.exam.library.questions.bean.PaperAnswerRecord;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IPaperAnswerRecordApi {
    /**
     * 获取作业答题信息
     *
     *
     * @param token
     * @return
     */
    @GET("/studyapi/api/homeWorks/getHomeWorkResultStudentList")
    public Observable<ResponseBaseFromServerBean<List<PaperAnswerRecord>>> getRecord(@Query("access_token") String token, @Query("homeWorkId") int id, @Query("studentId") int studentId);
}
