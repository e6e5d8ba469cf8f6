/*
 * Room data-access interface for the app's local store, covering exam records per user, a saved
 * remaining time per paper, the most recently logged-in user, and answers per paper and user. The
 * methods marked REPLACE overwrite any row with the same primary key, so they serve as both insert
 * and update. insertExamRecord sets no conflict strategy, so Room's default abort applies to a
 * clashing key.
 */
package com.elrilor.exam.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.elrilor.exam.bean.UserInfoBean;
import com.elrilor.exam.bean.record.ExamRecord;
import com.elrilor.exam.database.entity.SaveTime;
import com.elrilor.exam.library.questions.bean.AnswerBean;

import java.util.List;

//Dao，数据库访问增删改查
@Dao
public interface UserInfoDao {


    @Insert
    void insertExamRecord(ExamRecord examRecord);


    /**
     * Room returns an empty list, not null, when the user has no records.
     */
    @Query("select * from ExamRecord where userID=:userID")
    List<ExamRecord> queryUserExamRecord(Integer userID);

    //插入数据库中
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRemainTime(SaveTime saveTime);

    @Delete
    void deleteExamRecord(ExamRecord examRecord);

    /**
     * Room returns null when no row has this paper code, so callers must handle a paper with no
     * saved time.
     */
    @Query("select * from SaveTime where paperCode=:paperCode")
    SaveTime queryRemainTime(String paperCode);

        /**
     * 查询最后一次登录的用户
     */
    @Query("select * from user_info order by lastLoginTime desc limit 1")
    UserInfoBean getLastUser();

    /**
     * 更新用户
     *
     * @param user
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserInfo(UserInfoBean user);

    /**
     * 删除用户
     *
     * @param user
     */
    @Delete
    void deleteUser(UserInfoBean user);

    /**
     * 更新用户答案
     *
     * @param answer
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUseranswer(AnswerBean answer);

    /**
     * 查询用户相应试卷数据
     *
     * @param paperCode
     * @param createUser
     */
    @Query("select * from AnswerBean where paperCode=:paperCode and createUser=:createUser")
    List<AnswerBean> getAnswerByPaperCode(String paperCode,int createUser);


}
