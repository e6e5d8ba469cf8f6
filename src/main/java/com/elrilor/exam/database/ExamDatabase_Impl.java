/*
 * Implements the ExamDatabase schema by building the SQLite open helper whose callback creates,
 * drops and checks the four tables. It also registers those tables for change tracking, empties
 * them in one transaction, and lazily creates the user DAO. createAllTables stores the schema
 * identity hash in room_master_table, and on later opens RoomOpenHelper compares that stored hash
 * with the one passed here. validateMigration rebuilds the expected column layout of each table
 * and compares it with what SQLite reports, failing fast on any difference.
 */
package com.elrilor.exam.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.elrilor.exam.database.dao.UserInfoDao;
import com.elrilor.exam.database.dao.UserInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class ExamDatabase_Impl extends ExamDatabase {
  /**
   * Volatile so that the double-checked creation in userInfoDao hands other threads a fully built
   * DAO.
   */
  private volatile UserInfoDao _userInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the @Database version, and the hash passed after this delegate
    // must equal the one inserted into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns and key here must stay in step with validateMigration. id is the sole
        // primary key with no NOT NULL constraint, matching notNull false there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` INTEGER, `createTime` TEXT, `lastModTime` TEXT, `nickName` TEXT, `accountName` TEXT, `status` INTEGER, `secret` TEXT, `mobiPhone` TEXT, `email` TEXT, `lastLoginTime` TEXT, `orgId` INTEGER, `accountType` INTEGER, `userType` INTEGER, `orgaName` TEXT, `idCard` TEXT, `sex` TEXT, `portrait` TEXT, `access_token` TEXT, `expires_in` INTEGER, PRIMARY KEY(`id`))");
        // Three-column primary key: one row per paperCode, questionId and createUser triple, so a
        // second insert for the same triple collides on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerBean` (`id` INTEGER, `batchCoursesId` INTEGER, `paperCode` TEXT, `questionId` INTEGER, `answer` TEXT, `answerRemark` TEXT, `answerSeconds` INTEGER, `homeWorkId` INTEGER, `questionType` INTEGER, `seatNo` INTEGER, `createUser` INTEGER, `checkStatus` INTEGER, `isRight` INTEGER, `isSubjective` INTEGER, `score` INTEGER, `createTime` TEXT, `submitToServer` INTEGER, `submitToLocal` INTEGER, `biaoji` INTEGER, PRIMARY KEY(`paperCode`, `questionId`, `createUser`))");
        // One remaining-time row per paperCode.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SaveTime` (`paperCode` TEXT, `remainTime` INTEGER, PRIMARY KEY(`paperCode`))");
        // Only this table uses AUTOINCREMENT, so each inserted record gets a fresh id without the
        // caller supplying one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExamRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `actionName` TEXT, `actionContent` TEXT, `createTime` TEXT, `arrangeId` INTEGER, `paperCode` TEXT, `questionID` INTEGER, `userID` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a single fixed-id row keeps exactly one identity row, overwritten
        // on each create.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6a6f0aaf38a3fa36a80176a43db7a7d7\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `AnswerBean`");
        _db.execSQL("DROP TABLE IF EXISTS `SaveTime`");
        _db.execSQL("DROP TABLE IF EXISTS `ExamRecord`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards the first-creation event to each RoomDatabase.Callback added on the builder, in
        // the order they were added; mCallbacks is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialized, because invalidation and later
        // queries run against it.
        mDatabase = _db;
        // Sets up the tracking that InvalidationTracker uses to notice writes to the four tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity of 19 matches the column count. Each Column gets a name, type affinity,
        // notNull, and key position, where 0 means not in the key and 1 or higher gives the order
        // within the key.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(19);
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsUserInfo.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        _columnsUserInfo.put("lastModTime", new TableInfo.Column("lastModTime", "TEXT", false, 0));
        _columnsUserInfo.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
        _columnsUserInfo.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0));
        _columnsUserInfo.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsUserInfo.put("secret", new TableInfo.Column("secret", "TEXT", false, 0));
        _columnsUserInfo.put("mobiPhone", new TableInfo.Column("mobiPhone", "TEXT", false, 0));
        _columnsUserInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUserInfo.put("lastLoginTime", new TableInfo.Column("lastLoginTime", "TEXT", false, 0));
        _columnsUserInfo.put("orgId", new TableInfo.Column("orgId", "INTEGER", false, 0));
        _columnsUserInfo.put("accountType", new TableInfo.Column("accountType", "INTEGER", false, 0));
        _columnsUserInfo.put("userType", new TableInfo.Column("userType", "INTEGER", false, 0));
        _columnsUserInfo.put("orgaName", new TableInfo.Column("orgaName", "TEXT", false, 0));
        _columnsUserInfo.put("idCard", new TableInfo.Column("idCard", "TEXT", false, 0));
        _columnsUserInfo.put("sex", new TableInfo.Column("sex", "TEXT", false, 0));
        _columnsUserInfo.put("portrait", new TableInfo.Column("portrait", "TEXT", false, 0));
        _columnsUserInfo.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0));
        _columnsUserInfo.put("expires_in", new TableInfo.Column("expires_in", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        // TableInfo.equals compares name, columns and foreign keys. Any mismatch, such as a
        // missing column or a changed key position, throws and stops the database from opening.
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          throw new IllegalStateException("Migration didn't properly handle user_info(com.elrilor.exam.bean.UserInfoBean).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsAnswerBean = new HashMap<String, TableInfo.Column>(19);
        _columnsAnswerBean.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsAnswerBean.put("batchCoursesId", new TableInfo.Column("batchCoursesId", "INTEGER", false, 0));
        // Key positions 1, 2 and 3 on paperCode, questionId and createUser reproduce the composite
        // key order of the CREATE statement.
        _columnsAnswerBean.put("paperCode", new TableInfo.Column("paperCode", "TEXT", false, 1));
        _columnsAnswerBean.put("questionId", new TableInfo.Column("questionId", "INTEGER", false, 2));
        _columnsAnswerBean.put("answer", new TableInfo.Column("answer", "TEXT", false, 0));
        _columnsAnswerBean.put("answerRemark", new TableInfo.Column("answerRemark", "TEXT", false, 0));
        _columnsAnswerBean.put("answerSeconds", new TableInfo.Column("answerSeconds", "INTEGER", false, 0));
        _columnsAnswerBean.put("homeWorkId", new TableInfo.Column("homeWorkId", "INTEGER", false, 0));
        _columnsAnswerBean.put("questionType", new TableInfo.Column("questionType", "INTEGER", false, 0));
        _columnsAnswerBean.put("seatNo", new TableInfo.Column("seatNo", "INTEGER", false, 0));
        _columnsAnswerBean.put("createUser", new TableInfo.Column("createUser", "INTEGER", false, 3));
        _columnsAnswerBean.put("checkStatus", new TableInfo.Column("checkStatus", "INTEGER", false, 0));
        _columnsAnswerBean.put("isRight", new TableInfo.Column("isRight", "INTEGER", false, 0));
        _columnsAnswerBean.put("isSubjective", new TableInfo.Column("isSubjective", "INTEGER", false, 0));
        _columnsAnswerBean.put("score", new TableInfo.Column("score", "INTEGER", false, 0));
        _columnsAnswerBean.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        _columnsAnswerBean.put("submitToServer", new TableInfo.Column("submitToServer", "INTEGER", false, 0));
        _columnsAnswerBean.put("submitToLocal", new TableInfo.Column("submitToLocal", "INTEGER", false, 0));
        _columnsAnswerBean.put("biaoji", new TableInfo.Column("biaoji", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerBean = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoAnswerBean = new TableInfo("AnswerBean", _columnsAnswerBean, _foreignKeysAnswerBean);
        final TableInfo _existingAnswerBean = TableInfo.read(_db, "AnswerBean");
        if (! _infoAnswerBean.equals(_existingAnswerBean)) {
          throw new IllegalStateException("Migration didn't properly handle AnswerBean(com.elrilor.exam.library.questions.bean.AnswerBean).\n"
                  + " Expected:\n" + _infoAnswerBean + "\n"
                  + " Found:\n" + _existingAnswerBean);
        }
        // Two columns, with paperCode at key position 1.
        final HashMap<String, TableInfo.Column> _columnsSaveTime = new HashMap<String, TableInfo.Column>(2);
        _columnsSaveTime.put("paperCode", new TableInfo.Column("paperCode", "TEXT", false, 1));
        _columnsSaveTime.put("remainTime", new TableInfo.Column("remainTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaveTime = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoSaveTime = new TableInfo("SaveTime", _columnsSaveTime, _foreignKeysSaveTime);
        final TableInfo _existingSaveTime = TableInfo.read(_db, "SaveTime");
        if (! _infoSaveTime.equals(_existingSaveTime)) {
          throw new IllegalStateException("Migration didn't properly handle SaveTime(com.elrilor.exam.database.entity.SaveTime).\n"
                  + " Expected:\n" + _infoSaveTime + "\n"
                  + " Found:\n" + _existingSaveTime);
        }
        final HashMap<String, TableInfo.Column> _columnsExamRecord = new HashMap<String, TableInfo.Column>(8);
        _columnsExamRecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsExamRecord.put("actionName", new TableInfo.Column("actionName", "TEXT", false, 0));
        _columnsExamRecord.put("actionContent", new TableInfo.Column("actionContent", "TEXT", false, 0));
        _columnsExamRecord.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        _columnsExamRecord.put("arrangeId", new TableInfo.Column("arrangeId", "INTEGER", false, 0));
        _columnsExamRecord.put("paperCode", new TableInfo.Column("paperCode", "TEXT", false, 0));
        _columnsExamRecord.put("questionID", new TableInfo.Column("questionID", "INTEGER", false, 0));
        _columnsExamRecord.put("userID", new TableInfo.Column("userID", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamRecord = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoExamRecord = new TableInfo("ExamRecord", _columnsExamRecord, _foreignKeysExamRecord);
        final TableInfo _existingExamRecord = TableInfo.read(_db, "ExamRecord");
        if (! _infoExamRecord.equals(_existingExamRecord)) {
          throw new IllegalStateException("Migration didn't properly handle ExamRecord(com.elrilor.exam.bean.record.ExamRecord).\n"
                  + " Expected:\n" + _infoExamRecord + "\n"
                  + " Found:\n" + _existingExamRecord);
        }
      }
    }, "6a6f0aaf38a3fa36a80176a43db7a7d7");
    // The file name comes from the configuration, which DBExam fills with exam_database_name. The
    // callback above is attached so that every create, open and version check runs through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the entity tables exactly; observers of any other name would never be
    // notified.
    return new InvalidationTracker(this, "user_info","AnswerBean","SaveTime","ExamRecord");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless the builder allowed main-thread queries, as DBExam does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction. If any statement throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every table back.
      super.beginTransaction();
      // There are no foreign keys between these tables, so the delete order carries no constraint.
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `AnswerBean`");
      _db.execSQL("DELETE FROM `SaveTime`");
      _db.execSQL("DELETE FROM `ExamRecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public UserInfoDao userInfoDao() {
    // The fast path reads the volatile field without locking. The second null check inside the
    // lock stops two threads that both saw null from each building a DAO.
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }
}
