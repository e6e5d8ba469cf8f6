/*
 * Lazily created singleton that owns one Retrofit instance and hands out implementations of the
 * request interfaces. The constructor runs init, which calls resetApp to build Retrofit from the
 * client of initOkHttp, a default Gson converter, the RxJava call adapter and getBaseUrl. These
 * methods are overridable, so a subclass can change the client or the base URL. Each getter calls
 * Retrofit.create again, returning a new proxy that shares the same client and converter.
 */
package com.elrilor.exam.library.questions.request.api;

import com.google.gson.GsonBuilder;
import com.elrilor.exam.library.questions.constant.Domain;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TaskCreator {

    /**
     * Protected, so a subclass can place its own instance here before getInstance is first called.
     */
    protected static TaskCreator instance = null;

    protected TaskCreator() {
        init();
    }

    /**
     * The first call builds the instance and its Retrofit setup; for example, the first
     * ApiBaseTask constructed triggers it through initCreator.
     */
    public static TaskCreator getInstance() {
        if (instance == null) {
            instance = new TaskCreator();
        }
        return instance;
    }

    /**
     * Assigned by resetApp. Every service getter dereferences it, and the constructor builds it
     * before any getter can be reached.
     */
    protected Retrofit mRetrofit = null;

    protected void init() {
        resetApp();
    }


    /**
     * Returns a default OkHttpClient. resetApp calls this on every rebuild, so an override here
     * changes the client behind every service.
     */
    public OkHttpClient initOkHttp() {
        OkHttpClient okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    /**
     * 重新建立App
     */
    protected void resetApp() {
        // Rebuilding replaces mRetrofit, so only service objects created afterwards see the new
        // settings.
        OkHttpClient okHttpClient = initOkHttp();
        GsonConverterFactory gson = GsonConverterFactory.create(new GsonBuilder().create());
        mRetrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(gson)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Read each time resetApp builds Retrofit. The interface paths begin with a slash, so Retrofit
     * resolves them from the host root and ignores any path in this URL.
     */
    public String getBaseUrl() {
        return Domain.domain;
    }

    /**
     * 获取作业信息
     *
     * @return
     */
    public IHomeworkInfoApi getHomeworkInfoTask() {
        // A new proxy is built on every call, so a caller that needs one shared object should keep
        // the result.
        return mRetrofit.create(IHomeworkInfoApi.class);
    }

    /**
     * 根据批次课和作业ID获取战略ID或者诊断ID
     * @return
     */
    public IStrategyPaperIDApi getStrategyPaperIDTask() {
        return mRetrofit.create(IStrategyPaperIDApi.class);
    }


    /**
     * 根据试卷ID获取试卷
     * @return
     */
    public IPaperByIDApi getPaperByID() {
        return mRetrofit.create(IPaperByIDApi.class);
    }


    /**
     * 根据作业ID获取试卷
     * @return
     */
    public IPaperByHomeworkIDApi getPaperByHomeworkID() {
        return mRetrofit.create(IPaperByHomeworkIDApi.class);
    }


    /**
     * 获取学生做卷记录
     * @return
     */
    public IPaperAnswerRecordApi getPaperRecord() {
        return mRetrofit.create(IPaperAnswerRecordApi.class);
    }

    /**
     * 获取座位号
     * @return
     */
    public IGetSeatNoApi getSeatNo() {
        return mRetrofit.create(IGetSeatNoApi.class);
    }

    /**
     * 获取答案
     * @return
     */
    public IAnswerRecordApi getAnswers() {
        return mRetrofit.create(IAnswerRecordApi.class);
    }

    /**
     * 根据试卷code获取试卷
     * @return
     */
    public IPaperByPaperCodeApi getPaperByPaperCode() {
        return mRetrofit.create(IPaperByPaperCodeApi.class);
    }

    /**
     * 根据HomeworkResultID获取试卷点评
     * @return
     */
    public IPaperReviewApi getPaperReviewByHomeworkResultID() {
        return mRetrofit.create(IPaperReviewApi.class);
    }

    /**
     * 获取答题点评
     * @return
     */
    public IQuestionAnswerReViewApi getQuestionReviewAnswer() {
        return mRetrofit.create(IQuestionAnswerReViewApi.class);
    }

    /**
     * 提交答案
     * @return
     */
    public IAddAnswerRecorkApi addAnswerRecordList() {
        return mRetrofit.create(IAddAnswerRecorkApi.class);
    }

    /**
     * 上传作业照片
     * @return
     */
    public IUploadHomeworkPictureApi uploadHomeworkPicture() {
        return mRetrofit.create(IUploadHomeworkPictureApi.class);
    }

    /**
     * 提交作业
     * @return
     */
    public IUploadHomeworkOfflineApi uploadHomeworkOffline() {
        return mRetrofit.create(IUploadHomeworkOfflineApi.class);
    }

    /**
     * 记录学生观看进度
     * @return
     */
    public IStudentStudyRecordProgressApi uploadStudengStudyRecord(){
        return mRetrofit.create(IStudentStudyRecordProgressApi.class);
    }
}
