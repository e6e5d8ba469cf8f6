/*
 * Declares a single GET whose full address the caller supplies at call time.
 */
package com.elrilor.exam.request.api;

import com.elrilor.exam.bean.AppUpgradeBean;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface IAppUpgradeApi {
    @GET
    Observable<AppUpgradeBean> data(@Url String url);
}
