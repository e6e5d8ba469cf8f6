/*
 * Retrofit service that fetches per-question review data as a list of QuestionAnswerReViewBean for
 * one student's attempt at a paper. The attempt is identified by four values together: homework
 * id, paper code, student user id and seat number. All four go as GET query parameters beside the
 * access token, named as in IAnswerRecordApi except that studentUserId stands where that service
 * has createUser.
 */
package com.elrilor.exam.library.questions.request.api;

import com.elrilor.exam.library.questions.bean.QuestionAnswerReViewBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IQuestionAnswerReViewApi {
    /**
     * 获取题目评论报告
     *
     *
     * @param token
     * @return
     */
    @GET("/studyapi/api/markingPaperProcess/getStudentMarKing")
    public Observable<ResponseBaseFromServerBean<List<QuestionAnswerReViewBean>>> getReviewAnswers(@Query("access_token") String token,
                                                                                                   @Query("homeWorkId") int homeWorkId,
                                                                                                   @Query("paperCode") String paperCode,
                                                                                                   @Query("studentUserId") int studentUserId,
                                                                                                   @Query("seatNo") int seatNo);
}
