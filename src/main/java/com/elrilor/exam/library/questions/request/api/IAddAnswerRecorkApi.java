/*
 * Retrofit service that submits answer records by GET, sending the access token and all records as
 * one JSON string query parameter; the reply wraps an Integer.
 */
package com.elrilor.exam.library.questions.request.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IAddAnswerRecorkApi {
    /**
     * 提交答案
     *
     *
     * @param token
     * @return
     */
    @GET("/studyapi/api/answerRecord/addAnswerRecordListApp")
    Observable<ResponseBaseFromServerBean<Integer>> addAnswers(@Query("access_token") String token, @Query("answerRecordJson") String answerRecordJson);
}
