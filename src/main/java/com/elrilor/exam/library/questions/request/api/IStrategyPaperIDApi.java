/*
 * Retrofit service that asks the strategy-papers endpoint for an Integer paper id, given a
 * batch-courses id and a homework id. The result comes in the common response wrapper.
 */
package com.elrilor.exam.library.questions.request.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IStrategyPaperIDApi {
    /**
     * 获取作业对应战略ID
     *
     *
     * @param token
     * @return
     */
    @GET("/studyapi/api/testPapers/getStrategyTestPapers")
    public Observable<ResponseBaseFromServerBean<Integer>> getStrategyPaperID(@Query("access_token") String token, @Query("batchCoursesId") int id, @Query("homeWorkId") int homeworkId);
}
