/*
 * Retrofit service that submits an offline homework as a form-encoded POST. It sends the homework
 * id, the batch-courses id as a long, the seat number, an answer text and a string field for
 * attachments. The picturePath argument is sent under the form name homeWorksAttachJson, so the
 * value sent is whatever string the caller passes there. The server reply wraps an untyped Object
 * payload.
 */
package com.elrilor.exam.library.questions.request.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IUploadHomeworkOfflineApi {
    /**
     * @param token
     * @param homeworksId
     * @param batchCoursesId
     * @param seatNo
     * @param answerContent
     * @param picturePath
     * @return
     */
    @FormUrlEncoded
    @POST("/studyapi/api/answerRecord/addHomeWorksAttach")
    Observable<ResponseBaseFromServerBean<Object>> uploadHomeworkOffline(@Field("access_token") String token,
                                                                         @Field("homeWorksId") int homeworksId,
                                                                         @Field("batchCoursesId") long batchCoursesId,
                                                                         @Field("seatNo") int seatNo,
                                                                         @Field("answerContent") String answerContent,
                                                                         @Field("homeWorksAttachJson") String picturePath
    );
}
