/*
 * Retrofit service that fetches a PaperBean by its string paper code instead of a numeric id. Both
 * the token and the code are sent as GET query parameters.
 */
package com.elrilor.exam.library.questions.request.api;

import com.elrilor.exam.library.questions.bean.PaperBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IPaperByPaperCodeApi {
    /**
     * 获取试卷数据，根据试卷Code
     *
     *
     * @param token
     * @return
     */
    @GET("/studyapi/api/testPapers/getTestPapersByCode")
    public Observable<ResponseBaseFromServerBean<PaperBean>> getPaper(@Query("access_token") String token, @Query("paperCode") String paperCode);
}
