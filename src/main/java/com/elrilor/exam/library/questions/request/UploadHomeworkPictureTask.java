/*
 * Uploads homework pictures one request per path, then posts an offline-homework record that lists
 * them as attachments. Progress goes to an optional listener on the Android main thread, while
 * uploadIndex counts finished uploads. Once every upload has replied, the responses are gathered
 * into one list and turned into a JSON array of attachment beans on an io thread. That array is
 * posted with the homework, course batch, seat number and answer text, and the caller receives the
 * reply to that post.
 */
package com.elrilor.exam.library.questions.request;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.elrilor.exam.library.questions.bean.UploadHomeworkOfflineAttachBean;
import com.elrilor.exam.library.questions.constant.Domain;
import com.elrilor.exam.library.questions.bean.UploadHomeworkPictureResponse;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.IUploadHomeworkOfflineApi;
import com.elrilor.exam.library.questions.request.api.IUploadHomeworkPictureApi;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 上传图片任务
 */

public class UploadHomeworkPictureTask<T> extends ApiBaseTask<T> {

    /**
     * uploadIndex starts at 1 and is reset to 1 by createObservable, so a reused task restarts its
     * progress count.
     */
    private int uploadIndex=1;
    private int uploadSize;
    public final String MULTIPART_FORM_DATA = "multipart/form-data";
    private String token;
    int homeWorksId;
    int batchCoursesId;
    int seatNo;
    String answerContent;
    private List<String> files;
    private OnPictureUploadListener uploadListener;

    public UploadHomeworkPictureTask(Context context, String token, int homeWorksId, int batchCoursesId, int seatNo, String answerContent, List<String> files) {
        super(context);
        this.token = token;

        this.homeWorksId = homeWorksId;
        this.batchCoursesId = batchCoursesId;
        // The seat number is stored one higher than passed, so 0 becomes 1, and the final post
        // sends that value.
        this.seatNo = seatNo + 1;
        this.answerContent = answerContent;
        // subList is a view of the caller's list, and the list needs at least one path. An empty
        // list makes subList(0, -1) throw. A single path leaves files empty, which buffer later
        // rejects as a count of zero.
        this.files = files.subList(0, files.size() - 1);//删除后一个元素
    }

    @Override
    public Observable createObservable() {
        uploadSize = files.size();
        uploadIndex=1;
        Observable<ResponseBaseFromServerBean<Object>> responseBaseFromServerBeanObservable = Observable.from(files).flatMap(new Func1<String, Observable<UploadHomeworkPictureResponse>>() {
            @Override
            public Observable<UploadHomeworkPictureResponse> call(String s) {
                return uploadImage(s);
            }
        }).buffer(files.size()).observeOn(Schedulers.io()).map(new Func1<List<UploadHomeworkPictureResponse>, String>() {
            @Override
            public String call(List<UploadHomeworkPictureResponse> uploadHomeworkPictureResponses) {
                int i = 0;
                UploadHomeworkOfflineAttachBean uploadHomeworkOfflineAttachBean;
                List<UploadHomeworkOfflineAttachBean> jsons = new ArrayList<>();
                for (UploadHomeworkPictureResponse uploadHomeworkPictureResponse : uploadHomeworkPictureResponses) {
                    uploadHomeworkOfflineAttachBean = new UploadHomeworkOfflineAttachBean();
                    uploadHomeworkOfflineAttachBean.setAttachName("");
                    // Each URL joins the response's domain and image path. The size is read from
                    // the file at the same position in files, and File.length gives 0 for a
                    // missing file.
                    uploadHomeworkOfflineAttachBean.setAttachUrl(uploadHomeworkPictureResponse.getDomain() + uploadHomeworkPictureResponse.getImagePath());
                    uploadHomeworkOfflineAttachBean.setAttachsForm("");
                    uploadHomeworkOfflineAttachBean.setAttachsSize(new File(files.get(i)).length() + "");
                    uploadHomeworkOfflineAttachBean.setAttachName("");
                    uploadHomeworkOfflineAttachBean.setBatchCoursesId(batchCoursesId);
                    uploadHomeworkOfflineAttachBean.setDescription("");
                    jsons.add(uploadHomeworkOfflineAttachBean);
                    i++;
                }
                Gson gson = new Gson();
                String json = gson.toJson(jsons);
                return json;
            }
        }).flatMap(new Func1<String, Observable<ResponseBaseFromServerBean<Object>>>() {
            @Override
            public Observable<ResponseBaseFromServerBean<Object>> call(String s) {
                // The whole JSON array goes up in one request, and its reply is what subscribers
                // of createObservable receive.
                return updateHomeworkOffline(s);

            }
        });
        return responseBaseFromServerBeanObservable;
    }

    private Observable<ResponseBaseFromServerBean<Object>> updateHomeworkOffline(String json) {
        IUploadHomeworkOfflineApi iUploadHomeworkOfflineApi = creator.uploadHomeworkOffline();
        return iUploadHomeworkOfflineApi.uploadHomeworkOffline(token, homeWorksId, batchCoursesId, seatNo, answerContent, json);
    }

    /**
     * The listener is optional: without one, the count still advances but nothing is reported. Set
     * it before subscribing so early uploads are reported.
     */
    public void setPictureUploadListener(OnPictureUploadListener uploadListener) {
        this.uploadListener = uploadListener;

    }

    public interface OnPictureUploadListener {
        void uploading(int index, int size);
    }

    private Observable<UploadHomeworkPictureResponse> uploadImage(String filePath) {
        IUploadHomeworkPictureApi uploadPictureTask = creator.uploadHomeworkPicture();
        // The constant form fields and the token are sent as text parts, and the picture as the
        // part named file. observeOn moves the progress step to the main thread, so the increments
        // and listener calls run there.
        return uploadPictureTask.uploadFile(Domain.upload_user_face_url, createPartFromString("face"), createPartFromString("openx"), createPartFromString("png"), createPartFromString("0"), createPartFromString(token), createPartFromString("1"), createPartFromString("0"), createPartFromString("0"), prepareFilePart("file", filePath)).observeOn(AndroidSchedulers.mainThread()).map(new Func1<UploadHomeworkPictureResponse, UploadHomeworkPictureResponse>() {
            @Override
            public UploadHomeworkPictureResponse call(UploadHomeworkPictureResponse uploadHomeworkPictureResponse) {
                uploadIndex++;
                if (uploadListener != null) {
                    // The count starts at 1 and is incremented before reporting, so it is clamped
                    // to uploadSize. With three files the listener sees 2, 3, then 3.
                    if (uploadIndex > uploadSize) {
                        uploadIndex = uploadSize;
                    }
                    uploadListener.uploading(uploadIndex, uploadSize);
                }
                return uploadHomeworkPictureResponse;
            }
        });
    }

    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, String path) {

        File file = new File(path);

        RequestBody requestFile = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
        return body;
    }


}
