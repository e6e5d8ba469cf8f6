/*
 * Lazily builds one Room database named by exam_database_name and returns the same DBExam on every
 * later call. All callers therefore share one ExamDatabase and its DAOs.
 */
package com.elrilor.exam.database;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.elrilor.exam.constant.ExamConstant;

/**
 * 数据库连接类，提供Dao
 */

public class DBExam {

    private static  DBExam ourInstance;

    private  ExamDatabase db;

    public static DBExam getInstance(Context mContext) {
        if(ourInstance==null){
            ourInstance=new DBExam(mContext);
        }
        return ourInstance;
    }

    /**
     * The application context keeps the singleton from holding on to an Activity.
     * allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
     */
    private DBExam(Context mContext) {
        db = Room.databaseBuilder(mContext.getApplicationContext(),
                ExamDatabase.class, ExamConstant.exam_database_name)
                .allowMainThreadQueries()
                .build();
    }


    public ExamDatabase getDb() {
        return db;
    }
}
