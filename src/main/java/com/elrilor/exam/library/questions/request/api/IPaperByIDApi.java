/*
 * Retrofit service that fetches one PaperBean by its numeric paper id through GET, with the access
 * token as a query parameter.
 */
package com.elrilor.exam.library.questions.request.api;

import com.elrilor.exam.library.questions.bean.PaperBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IPaperByIDApi {
    /**
     * 获取试卷数据
     *
     *
     * @param token
     * @return
     */
    @GET("/studyapi/api/testPapers/getTestPapersById")
    public Observable<ResponseBaseFromServerBean<PaperBean>> getPaper(@Query("access_token") String token, @Query("id") int paperId);
}
