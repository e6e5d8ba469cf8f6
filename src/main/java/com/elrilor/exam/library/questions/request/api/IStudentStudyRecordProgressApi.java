/*
 * Retrofit service that reports a student's study progress on one resource. Unlike the GET
 * services it POSTs a form-encoded body, so every value, the access token included, travels as a
 * form field. Each field name, such as BatchCourses_ID or Percentage, must match the server's
 * spelling exactly. The response wrapper is left raw, so its payload type is unspecified.
 */
package com.elrilor.exam.library.questions.request.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 记录学生观看进度
 */
public interface IStudentStudyRecordProgressApi {

    @FormUrlEncoded
    @POST("/studyapi/api/userresstudyrecord/recUserResStudyRecord")
    Observable<ResponseBaseFromServerBean> getData(@Field("access_token") String token,
                                                   @Field("BatchCourses_ID") int BatchCourses_ID,
                                                   @Field("ResourceID") int ResourceID,
                                                   @Field("Resource_Type") int Resource_Type,
                                                   @Field("Percentage") int Percentage,
                                                   @Field("CurrentSectionSize") String CurrentSectionSize,
                                                   @Field("CreateUser") int CreateUser);
}
