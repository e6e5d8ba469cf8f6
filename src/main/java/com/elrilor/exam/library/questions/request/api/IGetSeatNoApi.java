/*
 * Retrofit service that fetches a seat number for a batch-courses id, homework id and paper code.
 * The Integer result comes wrapped in the common response bean.
 */
package com.elrilor.exam.library.questions.request.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IGetSeatNoApi {
    /**
     * 获取座位号
     *
     *
     * @param token
     * @return
     */
    @GET("/studyapi/api/answerRecord/getSeatNo")
    Observable<ResponseBaseFromServerBean<Integer>> getSeatNo(@Query("access_token") String token, @Query("batchCoursesId") int id, @Query("homeWorkId") int homeWorkId, @Query("paperCode") String paperCode);
}
