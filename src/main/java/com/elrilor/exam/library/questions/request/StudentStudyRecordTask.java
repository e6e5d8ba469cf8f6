/*
 * Sends one study-progress record for a user on a resource within a course batch. Unlike the other
 * tasks, it fixes the task type to ResponseBaseFromServerBean. Its createObservable returns the
 * upload call directly, without keeping the API object in a variable.
 */
package com.elrilor.exam.library.questions.request;

import android.content.Context;

import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;

import rx.Observable;

/**
 *  用户学习情况
 */

public class StudentStudyRecordTask extends ApiBaseTask<ResponseBaseFromServerBean> {
    String access_token;
    int batchCourseID;
    int resourceID;
    private final int resourceType;
    int percentage;
    String currentSize;
    int userID;


    public StudentStudyRecordTask( Context context,String access_token, int batchCourseID, int resourceID, int resourceType, int percentage, String currentSize, int userID) {
        super(context);

        this.access_token=access_token;
        this.batchCourseID=batchCourseID;
        this.resourceID=resourceID;
        this.resourceType=resourceType;
        this.percentage=percentage;
        this.currentSize=currentSize;
        this.userID=userID;
    }

    @Override
    public Observable createObservable() {

        // All seven stored values go through in constructor order. percentage is an int and
        // currentSize a String, passed as given.
        return creator.uploadStudengStudyRecord().getData(access_token, batchCourseID, resourceID,resourceType,percentage,currentSize,userID);
    }
}
