/*
 * Declares one GET to /examapi/paper/info that fetches a PaperBean for an arrangeId, with the
 * token as a query parameter.
 */
package com.elrilor.exam.request.api;

import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IShijuanApi {
    @GET("/examapi/paper/info")
    Observable<ResponseBaseFromServerExamBean<PaperBean>> getData(
            @Query("arrangeId") int arrangeId,
            @Query("token") String token
    );
}
