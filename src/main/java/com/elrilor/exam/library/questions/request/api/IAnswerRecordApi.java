/*
 * Retrofit service that fetches recorded answers as a list of AnswerBean. It filters by homework
 * id, paper code, creating user and seat number, all sent as GET query parameters with the access
 * token.
 */
package com.elrilor.exam.library.questions.request.api;

import com.elrilor.exam.library.questions.bean.AnswerBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IAnswerRecordApi {
    /**
     * 获取答案列表
     *
     *
     * @param token
     * @return
     */
    @GET("/studyapi/api/answerRecord/getAnswerRecord")
    Observable<ResponseBaseFromServerBean<List<AnswerBean>>> getAnswers(@Query("access_token") String token, @Query("homeWorkId") int id, @Query("paperCode") String code, @Query("createUser") int user, @Query("seatNo") int no);
}
