/*
 * Retrofit service that fetches the PaperBean attached to a homework, looked up by homework id.
 * IPaperByIDApi, by contrast, looks a paper up by its own id.
 */
package com.elrilor.exam.library.questions.request.api;

import com.elrilor.exam.library.questions.bean.PaperBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IPaperByHomeworkIDApi {
    /**
     * 获取作业试卷，根据作业Id
     *
     *
     * @param token
     * @return
     */
    @GET("/studyapi/api/testPapers/getTestPapersByHomeWorkId")
    public Observable<ResponseBaseFromServerBean<PaperBean>> getPaper(@Query("access_token") String token, @Query("homeWorkId") int homeworkId);
}
