/*
 * Declares the Room schema at version 1 over four entity tables: user info, per-question answers,
 * saved remaining time per paper, and exam action records. It exposes the user DAO as its only
 * data-access entry point.
 */
package com.elrilor.exam.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.elrilor.exam.bean.UserInfoBean;
import com.elrilor.exam.bean.record.ExamRecord;
import com.elrilor.exam.database.dao.UserInfoDao;
import com.elrilor.exam.database.entity.SaveTime;
import com.elrilor.exam.library.questions.bean.AnswerBean;

@Database(entities = {UserInfoBean.class,
        AnswerBean.class,
        SaveTime.class,
        ExamRecord.class},
        version = 1)
public abstract class ExamDatabase extends RoomDatabase {
    public abstract UserInfoDao userInfoDao();
}
