/*
 * Retrofit service that uploads one homework photo as a multipart POST. The target address is
 * passed on each call through @Url, so it can differ from the base URL that TaskCreator
 * configures. Each option, the access token included, is a separate named text part built as a
 * RequestBody. The file goes in an unnamed MultipartBody.Part, so its part name must be set when
 * that Part is built. The reply is parsed into UploadHomeworkPictureResponse rather than the
 * ResponseBaseFromServerBean wrapper the other services declare.
 */
package com.elrilor.exam.library.questions.request.api;

import com.elrilor.exam.library.questions.bean.UploadHomeworkPictureResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface IUploadHomeworkPictureApi {
    /**
     * 上传作业照片
     *
     * @return
     */
    @Multipart
    @POST
    Observable<UploadHomeworkPictureResponse> uploadFile(@Url String url,
                                                         @Part("filescene") RequestBody filescene,
                                                         @Part("orgId") RequestBody orgId,
                                                         @Part("ext") RequestBody ext,
                                                         @Part("isthumb") RequestBody isthumb,
                                                         @Part("access_token") RequestBody access_token,
                                                         @Part("ischange") RequestBody ischange,
                                                         @Part("isconvert") RequestBody isconvert,
                                                         @Part("isover") RequestBody isover,
                                                         @Part MultipartBody.Part file
    );
}
