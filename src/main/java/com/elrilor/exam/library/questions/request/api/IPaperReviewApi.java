/*
 * Retrofit service that fetches the PaperReview for one homework result, keyed by
 * homeWorkResultId. It uses GET with the access token in the query string.
 */
package com.elrilor.exam.library.questions.request.api;

import com.elrilor.exam.library.questions.bean.PaperReview;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IPaperReviewApi {
    /**
     * 获取试卷评论
     *
     *
     * @param token
     * @return
     */
    @GET("/studyapi/api/homeWorks/getReviewHomeWorks")
    public Observable<ResponseBaseFromServerBean<PaperReview>> getPaperReview(@Query("access_token") String token, @Query("homeWorkResultId") int homeWorkResultId);
}
