/*
 * Builds the Retrofit services for the exam server. The creator is a singleton that supplies the
 * exam domain as its base URL and an OkHttp client with the exam timeouts, and the tasks reach it
 * through TaskBaseExam.getExamCreator. Each getter returns a service interface built from the
 * inherited mRetrofit.
 */
package com.elrilor.exam.request.base;

import com.elrilor.exam.constant.ExamConstant;
import com.elrilor.exam.library.questions.request.api.TaskCreator;
import com.elrilor.exam.request.api.IAppUpgradeApi;
import com.elrilor.exam.request.api.IExamApi;
import com.elrilor.exam.request.api.IKaoshiliebiaoApi;
import com.elrilor.exam.request.api.IKaoshixinxiApi;
import com.elrilor.exam.request.api.IKaoshixuzhiApi;
import com.elrilor.exam.request.api.ILoginExamApi;
import com.elrilor.exam.request.api.ILoginZhunkaozhengApi;
import com.elrilor.exam.request.api.IShijuanApi;
import com.elrilor.exam.request.api.IUserInfoExamApi;
import com.elrilor.exam.request.api.IZhengjuantijiaoApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ApiExamCreator extends TaskCreator {
    // Its own instance: the library's TaskCreator.instance serves the study server.
    private static TaskCreator examInstance;

    /**
     * Private, so getInstance is the only way to obtain one.
     */
    private ApiExamCreator() {
    }

    @Override
    public String getBaseUrl() {
        // Every API path here begins with "/", so Retrofit resolves it from the host root and
        // drops any path segment in this base URL.
        return ExamConstant.domain_exam;
    }

    /**
     * Lazy singleton with no locking, so two threads calling this at the same moment could each
     * build an instance. Kept apart from the library's TaskCreator instance, which is another server.
     */
    public static TaskCreator getInstance() {
        if (examInstance == null) {
            examInstance = new ApiExamCreator();
        }
        return examInstance;
    }

    @Override
    public OkHttpClient initOkHttp() {
        // Only the read and connect timeouts are set, in seconds, from ExamConstant; every other
        // OkHttp setting keeps its default.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(ExamConstant.http_read_timeout_sec, TimeUnit.SECONDS)
                .connectTimeout(ExamConstant.http_connect_timeout_sec, TimeUnit.SECONDS)
                .build();
        return client;
    }

    /**
     * Each getter builds a new Retrofit proxy for its interface on every call and caches nothing,
     * so callers keep the result while they use it.
     */
    public ILoginExamApi getToken() {
        return mRetrofit.create(ILoginExamApi.class);
    }
    public IUserInfoExamApi getUserInfo() {
        return mRetrofit.create(IUserInfoExamApi.class);
    }
    public IKaoshiliebiaoApi getKaoshiliebiao() {
        return mRetrofit.create(IKaoshiliebiaoApi.class);
    }
    public ILoginZhunkaozhengApi loginZhunkaozheng() {
        return mRetrofit.create(ILoginZhunkaozhengApi.class);
    }
    public IKaoshixuzhiApi getKaoshixuzhi() {
        return mRetrofit.create(IKaoshixuzhiApi.class);
    }
    public IKaoshixinxiApi getKaoshixinxi() {
        return mRetrofit.create(IKaoshixinxiApi.class);
    }

    public IShijuanApi getShijuan() {
        return mRetrofit.create(IShijuanApi.class);
    }
    public IZhengjuantijiaoApi getZhengjuantijiao() {
        return mRetrofit.create(IZhengjuantijiaoApi.class);
    }
    public IAppUpgradeApi getAppUpgrade() {
        return mRetrofit.create(IAppUpgradeApi.class);
    }
    public IExamApi getExamApi() {
        return mRetrofit.create(IExamApi.class);
    }
}
