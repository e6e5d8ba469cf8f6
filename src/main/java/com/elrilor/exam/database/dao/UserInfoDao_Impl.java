/*
 * Stores and loads user profiles, per-question answers, a saved remaining time per paper code and
 * exam action records in a Room-backed SQLite database. The constructor builds one statement
 * adapter per write; each adapter pairs a SQL text with a bind method that copies the bean's
 * getters into numbered placeholders in column order. Every write method runs a single adapter
 * call inside its own transaction. Every read method acquires a pooled query, binds its arguments,
 * maps cursor columns by name back onto setters, and closes the cursor and releases the query in a
 * finally block. The only shared state is the database handle and the adapters, all fixed at
 * construction.
 */
package com.elrilor.exam.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.elrilor.exam.bean.TokenBean;
import com.elrilor.exam.bean.UserInfoBean;
import com.elrilor.exam.bean.record.ExamRecord;
import com.elrilor.exam.database.entity.SaveTime;
import com.elrilor.exam.library.questions.bean.AnswerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UserInfoDao; all fields are final and assigned once in the constructor, so no method
 * changes the object's state.
 */
public class UserInfoDao_Impl implements UserInfoDao {
  /**
   * Database handle used for transactions and queries; every adapter is also built on it, so
   * writes and reads reach the same database.
   */
  private final RoomDatabase __db;

  /**
   * Upserts one user row, flattening the nested token into the last two columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserInfoBean;

  /**
   * Upserts one answer row, storing its three boolean flags as integers.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAnswerBean;

  private final EntityInsertionAdapter __insertionAdapterOfSaveTime;

  /**
   * Inserts exam records with OR ABORT, so a key clash fails instead of replacing, unlike the
   * other three insert adapters.
   */
  private final EntityInsertionAdapter __insertionAdapterOfExamRecord;

  /**
   * Deletes by id only; every other field of the passed bean is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserInfoBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfExamRecord;

  /**
   * Builds every adapter up front; each adapter keeps its SQL text and binds fresh values on each
   * call, so the same adapter serves repeated inserts or deletes.
   */
  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfoBean = new EntityInsertionAdapter<UserInfoBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert: a row that clashes on a unique or primary key is
        // removed and the new one written. The 19 column names, the 19 placeholders and the bind
        // indexes 1 to 19 must stay in the same order, so adding a column means editing both this
        // text and bind together.
        return "INSERT OR REPLACE INTO `user_info`(`id`,`createTime`,`lastModTime`,`nickName`,`accountName`,`status`,`secret`,`mobiPhone`,`email`,`lastLoginTime`,`orgId`,`accountType`,`userType`,`orgaName`,`idCard`,`sex`,`portrait`,`access_token`,`expires_in`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoBean value) {
        // The id is a primitive and is always bound as a number, never as NULL.
        stmt.bindLong(1, value.getId());
        // Each nullable string follows the same rule: a null getter result becomes SQL NULL,
        // anything else is bound as text at its column's index.
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        if (value.getLastModTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastModTime());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickName());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccountName());
        }
        // Primitive int fields cannot be null, so they are bound directly without a null check.
        stmt.bindLong(6, value.getStatus());
        if (value.getSecret() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSecret());
        }
        if (value.getMobiPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMobiPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastLoginTime());
        }
        // Indexes 11 to 13 are bound back to back because orgId, accountType and userType are all
        // primitives.
        stmt.bindLong(11, value.getOrgId());
        stmt.bindLong(12, value.getAccountType());
        stmt.bindLong(13, value.getUserType());
        if (value.getOrgaName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOrgaName());
        }
        if (value.getIdCard() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIdCard());
        }
        if (value.getSex() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSex());
        }
        if (value.getPortrait() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPortrait());
        }

        // The token is flattened into columns 18 and 19. Example: no token gives NULL and NULL; a
        // token with null access_token and expires_in 3600 gives NULL and 3600. getLastUser treats
        // only the both-NULL case as no token, so the second example is read back as a token
        // object with a null access_token.
        TokenBean token = value.getToken();
        if (token != null) {
          if (token.getAccess_token() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, token.getAccess_token());
          }
          // expires_in is a primitive, so a present token always stores a non-NULL value here;
          // that is what lets getLastUser rebuild the token on read.
          stmt.bindLong(19, token.getExpires_in());
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__insertionAdapterOfAnswerBean = new EntityInsertionAdapter<AnswerBean>(__db) {
      @Override
      public String createQuery() {
        // Same upsert rule as user_info; the 19 columns again line up one to one with bind indexes
        // 1 to 19 below.
        return "INSERT OR REPLACE INTO `AnswerBean`(`id`,`batchCoursesId`,`paperCode`,`questionId`,`answer`,`answerRemark`,`answerSeconds`,`homeWorkId`,`questionType`,`seatNo`,`createUser`,`checkStatus`,`isRight`,`isSubjective`,`score`,`createTime`,`submitToServer`,`submitToLocal`,`biaoji`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnswerBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBatchCoursesId());
        if (value.getPaperCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaperCode());
        }
        stmt.bindLong(4, value.getQuestionId());
        if (value.getAnswer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnswer());
        }
        if (value.getAnswerRemark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswerRemark());
        }
        // Indexes 7 to 15 are all primitive ints and are bound without null checks.
        stmt.bindLong(7, value.getAnswerSeconds());
        stmt.bindLong(8, value.getHomeWorkId());
        stmt.bindLong(9, value.getQuestionType());
        stmt.bindLong(10, value.getSeatNo());
        stmt.bindLong(11, value.getCreateUser());
        stmt.bindLong(12, value.getCheckStatus());
        stmt.bindLong(13, value.getIsRight());
        stmt.bindLong(14, value.getIsSubjective());
        stmt.bindLong(15, value.getScore());
        if (value.getCreateTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreateTime());
        }
        // Booleans are stored as 1 for true and 0 for false; getAnswerByPaperCode reads any
        // nonzero value back as true.
        final int _tmp;
        _tmp = value.isSubmitToServer() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSubmitToLocal() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBiaoji() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
      }
    };
    this.__insertionAdapterOfSaveTime = new EntityInsertionAdapter<SaveTime>(__db) {
      @Override
      public String createQuery() {
        // A second insert that clashes on the table's key replaces the earlier row rather than
        // failing.
        return "INSERT OR REPLACE INTO `SaveTime`(`paperCode`,`remainTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaveTime value) {
        if (value.getPaperCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPaperCode());
        }
        // remainTime is bound as a long, and queryRemainTime reads it back with getLong, so no
        // narrowing happens on the round trip.
        stmt.bindLong(2, value.getRemainTime());
      }
    };
    this.__insertionAdapterOfExamRecord = new EntityInsertionAdapter<ExamRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL and passes any other id through unchanged.
        // OR ABORT means a constraint clash stops this statement and the insert call throws.
        return "INSERT OR ABORT INTO `ExamRecord`(`id`,`actionName`,`actionContent`,`createTime`,`arrangeId`,`paperCode`,`questionID`,`userID`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamRecord value) {
        // The raw id is bound here; only the nullif in the SQL above gives 0 its special meaning,
        // so dropping that wrapper would insert a literal 0.
        stmt.bindLong(1, value.getId());
        if (value.getActionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActionName());
        }
        if (value.getActionContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActionContent());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreateTime());
        }
        // arrangeId, questionID and userID are primitives and are bound without null checks.
        stmt.bindLong(5, value.getArrangeId());
        if (value.getPaperCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPaperCode());
        }
        stmt.bindLong(7, value.getQuestionID());
        stmt.bindLong(8, value.getUserID());
      }
    };
    // Deletes one user row whose id equals the bean's id.
    this.__deletionAdapterOfUserInfoBean = new EntityDeletionOrUpdateAdapter<UserInfoBean>(__db) {
      @Override
      public String createQuery() {
        // If no row has that id, nothing is deleted and no error is raised.
        return "DELETE FROM `user_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfExamRecord = new EntityDeletionOrUpdateAdapter<ExamRecord>(__db) {
      @Override
      public String createQuery() {
        // A record returned by queryUserExamRecord carries its stored id, so passing it back here
        // deletes exactly that row.
        return "DELETE FROM `ExamRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertUserInfo(UserInfoBean userInfo) {
    // Every write uses the same pattern. If the adapter call throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls back; otherwise the change is committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfoBean.insert(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, so a failed insert never leaves the transaction open.
      __db.endTransaction();
    }
  }

  @Override
  public void insertUseranswer(AnswerBean answer) {
    __db.beginTransaction();
    try {
      // With the OR REPLACE statement, saving an answer whose key already exists overwrites the
      // stored one.
      __insertionAdapterOfAnswerBean.insert(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRemainTime(SaveTime time) {
    __db.beginTransaction();
    try {
      // With the OR REPLACE statement, storing a time again under the same key overwrites the
      // earlier value.
      __insertionAdapterOfSaveTime.insert(time);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertExamRecord(ExamRecord record) {
    __db.beginTransaction();
    try {
      // A constraint clash under OR ABORT throws here; the transaction is then rolled back in
      // finally and the exception reaches the caller.
      __insertionAdapterOfExamRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUser(UserInfoBean userInfo) {
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, but the result is discarded, so deleting a user
      // that is not stored passes silently.
      __deletionAdapterOfUserInfoBean.handle(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExamRecord(ExamRecord record) {
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded here as well, so a record with no matching id is
      // ignored without error.
      __deletionAdapterOfExamRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserInfoBean getLastUser() {
    // Sorts descending by lastLoginTime and keeps at most one row, so the result is the row with
    // the largest lastLoginTime value.
    final String sql = "select * from user_info order by lastLoginTime desc limit 1";
    // Zero arguments are declared because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name before reading; if the table lacks any named
      // column, getColumnIndexOrThrow throws instead of reading the wrong column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfLastModTime = _cursor.getColumnIndexOrThrow("lastModTime");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("accountName");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSecret = _cursor.getColumnIndexOrThrow("secret");
      final int _cursorIndexOfMobiPhone = _cursor.getColumnIndexOrThrow("mobiPhone");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfLastLoginTime = _cursor.getColumnIndexOrThrow("lastLoginTime");
      final int _cursorIndexOfOrgId = _cursor.getColumnIndexOrThrow("orgId");
      final int _cursorIndexOfAccountType = _cursor.getColumnIndexOrThrow("accountType");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfOrgaName = _cursor.getColumnIndexOrThrow("orgaName");
      final int _cursorIndexOfIdCard = _cursor.getColumnIndexOrThrow("idCard");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfPortrait = _cursor.getColumnIndexOrThrow("portrait");
      final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("access_token");
      final int _cursorIndexOfExpiresIn = _cursor.getColumnIndexOrThrow("expires_in");
      final UserInfoBean _result;
      // With LIMIT 1, moveToFirst either lands on the single row or reports an empty table.
      if(_cursor.moveToFirst()) {
        final TokenBean _tmpToken;
        // Only when both token columns are NULL is the token left null; if either holds a value, a
        // TokenBean is built from both columns.
        if (_cursor.isNull(_cursorIndexOfAccessToken) && _cursor.isNull(_cursorIndexOfExpiresIn)) {
          _tmpToken = null;
        } else {
          _tmpToken = new TokenBean();
          final String _tmpAccess_token;
          _tmpAccess_token = _cursor.getString(_cursorIndexOfAccessToken);
          _tmpToken.setAccess_token(_tmpAccess_token);
          final int _tmpExpires_in;
          _tmpExpires_in = _cursor.getInt(_cursorIndexOfExpiresIn);
          _tmpToken.setExpires_in(_tmpExpires_in);
        }
        // Every remaining column is copied onto the bean by name, so the column order in the table
        // does not matter.
        _result = new UserInfoBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpLastModTime;
        _tmpLastModTime = _cursor.getString(_cursorIndexOfLastModTime);
        _result.setLastModTime(_tmpLastModTime);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpAccountName;
        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        _result.setAccountName(_tmpAccountName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpSecret;
        _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
        _result.setSecret(_tmpSecret);
        final String _tmpMobiPhone;
        _tmpMobiPhone = _cursor.getString(_cursorIndexOfMobiPhone);
        _result.setMobiPhone(_tmpMobiPhone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpLastLoginTime;
        _tmpLastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        _result.setLastLoginTime(_tmpLastLoginTime);
        final int _tmpOrgId;
        _tmpOrgId = _cursor.getInt(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final int _tmpUserType;
        _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        _result.setUserType(_tmpUserType);
        final String _tmpOrgaName;
        _tmpOrgaName = _cursor.getString(_cursorIndexOfOrgaName);
        _result.setOrgaName(_tmpOrgaName);
        final String _tmpIdCard;
        _tmpIdCard = _cursor.getString(_cursorIndexOfIdCard);
        _result.setIdCard(_tmpIdCard);
        final String _tmpSex;
        _tmpSex = _cursor.getString(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        final String _tmpPortrait;
        _tmpPortrait = _cursor.getString(_cursorIndexOfPortrait);
        _result.setPortrait(_tmpPortrait);
        // The token is attached last, after being rebuilt from its two columns before the bean was
        // created.
        _result.setToken(_tmpToken);
      } else {
        // An empty user_info table yields null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and returning the query to its pool happen even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AnswerBean> getAnswerByPaperCode(String paperCode, int createUser) {
    // Both conditions must hold, so answers are filtered to one paper and one creating user at the
    // same time.
    final String sql = "select * from AnswerBean where paperCode=? and createUser=?";
    // Two arguments are declared to match the two placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    // A null paperCode is bound as NULL, and in SQL "paperCode = NULL" is never true, so the query
    // then returns an empty list.
    if (paperCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paperCode);
    }
    _argIndex = 2;
    // The int createUser is widened to long for binding.
    _statement.bindLong(_argIndex, createUser);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBatchCoursesId = _cursor.getColumnIndexOrThrow("batchCoursesId");
      final int _cursorIndexOfPaperCode = _cursor.getColumnIndexOrThrow("paperCode");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfAnswerRemark = _cursor.getColumnIndexOrThrow("answerRemark");
      final int _cursorIndexOfAnswerSeconds = _cursor.getColumnIndexOrThrow("answerSeconds");
      final int _cursorIndexOfHomeWorkId = _cursor.getColumnIndexOrThrow("homeWorkId");
      final int _cursorIndexOfQuestionType = _cursor.getColumnIndexOrThrow("questionType");
      final int _cursorIndexOfSeatNo = _cursor.getColumnIndexOrThrow("seatNo");
      final int _cursorIndexOfCreateUser = _cursor.getColumnIndexOrThrow("createUser");
      final int _cursorIndexOfCheckStatus = _cursor.getColumnIndexOrThrow("checkStatus");
      final int _cursorIndexOfIsRight = _cursor.getColumnIndexOrThrow("isRight");
      final int _cursorIndexOfIsSubjective = _cursor.getColumnIndexOrThrow("isSubjective");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfSubmitToServer = _cursor.getColumnIndexOrThrow("submitToServer");
      final int _cursorIndexOfSubmitToLocal = _cursor.getColumnIndexOrThrow("submitToLocal");
      final int _cursorIndexOfBiaoji = _cursor.getColumnIndexOrThrow("biaoji");
      // The list is presized to the row count, so adding items does not grow the backing array.
      final List<AnswerBean> _result = new ArrayList<AnswerBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row; with zero rows the
      // loop never runs and an empty list, not null, is returned.
      while(_cursor.moveToNext()) {
        final AnswerBean _item;
        _item = new AnswerBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBatchCoursesId;
        _tmpBatchCoursesId = _cursor.getInt(_cursorIndexOfBatchCoursesId);
        _item.setBatchCoursesId(_tmpBatchCoursesId);
        final String _tmpPaperCode;
        _tmpPaperCode = _cursor.getString(_cursorIndexOfPaperCode);
        _item.setPaperCode(_tmpPaperCode);
        final int _tmpQuestionId;
        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpAnswerRemark;
        _tmpAnswerRemark = _cursor.getString(_cursorIndexOfAnswerRemark);
        _item.setAnswerRemark(_tmpAnswerRemark);
        final int _tmpAnswerSeconds;
        _tmpAnswerSeconds = _cursor.getInt(_cursorIndexOfAnswerSeconds);
        _item.setAnswerSeconds(_tmpAnswerSeconds);
        final int _tmpHomeWorkId;
        _tmpHomeWorkId = _cursor.getInt(_cursorIndexOfHomeWorkId);
        _item.setHomeWorkId(_tmpHomeWorkId);
        final int _tmpQuestionType;
        _tmpQuestionType = _cursor.getInt(_cursorIndexOfQuestionType);
        _item.setQuestionType(_tmpQuestionType);
        final int _tmpSeatNo;
        _tmpSeatNo = _cursor.getInt(_cursorIndexOfSeatNo);
        _item.setSeatNo(_tmpSeatNo);
        final int _tmpCreateUser;
        _tmpCreateUser = _cursor.getInt(_cursorIndexOfCreateUser);
        _item.setCreateUser(_tmpCreateUser);
        final int _tmpCheckStatus;
        _tmpCheckStatus = _cursor.getInt(_cursorIndexOfCheckStatus);
        _item.setCheckStatus(_tmpCheckStatus);
        final int _tmpIsRight;
        _tmpIsRight = _cursor.getInt(_cursorIndexOfIsRight);
        _item.setIsRight(_tmpIsRight);
        final int _tmpIsSubjective;
        _tmpIsSubjective = _cursor.getInt(_cursorIndexOfIsSubjective);
        _item.setIsSubjective(_tmpIsSubjective);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        // Stored integers turn back into booleans: 0 gives false and any other value gives true,
        // for example 1 gives true.
        final boolean _tmpSubmitToServer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSubmitToServer);
        _tmpSubmitToServer = _tmp != 0;
        _item.setSubmitToServer(_tmpSubmitToServer);
        final boolean _tmpSubmitToLocal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubmitToLocal);
        _tmpSubmitToLocal = _tmp_1 != 0;
        _item.setSubmitToLocal(_tmpSubmitToLocal);
        final boolean _tmpBiaoji;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBiaoji);
        _tmpBiaoji = _tmp_2 != 0;
        _item.setBiaoji(_tmpBiaoji);
        // Each row becomes a new AnswerBean, so no two list entries share an object.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled query are released even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SaveTime queryRemainTime(String paperCode) {
    // Looks up the stored remaining time for one paper code.
    final String sql = "select * from SaveTime where paperCode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    if (paperCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paperCode);
    }
    // A null paperCode bound as NULL matches no row, so the method then returns null.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPaperCode = _cursor.getColumnIndexOrThrow("paperCode");
      final int _cursorIndexOfRemainTime = _cursor.getColumnIndexOrThrow("remainTime");
      final SaveTime _result;
      // Only the first matching row is used; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpPaperCode;
        _tmpPaperCode = _cursor.getString(_cursorIndexOfPaperCode);
        final long _tmpRemainTime;
        _tmpRemainTime = _cursor.getLong(_cursorIndexOfRemainTime);
        // SaveTime is built through its two-argument constructor rather than through setters.
        _result = new SaveTime(_tmpPaperCode,_tmpRemainTime);
      } else {
        // No stored time for this paper code yields null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExamRecord> queryUserExamRecord(Integer userID) {
    // There is no ORDER BY, so the records come back in whatever order SQLite returns them.
    final String sql = "select * from ExamRecord where userID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    // userID is boxed and may be null; a NULL argument matches no row, giving an empty list.
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfActionName = _cursor.getColumnIndexOrThrow("actionName");
      final int _cursorIndexOfActionContent = _cursor.getColumnIndexOrThrow("actionContent");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfArrangeId = _cursor.getColumnIndexOrThrow("arrangeId");
      final int _cursorIndexOfPaperCode = _cursor.getColumnIndexOrThrow("paperCode");
      final int _cursorIndexOfQuestionID = _cursor.getColumnIndexOrThrow("questionID");
      final int _cursorIndexOfUserID = _cursor.getColumnIndexOrThrow("userID");
      // Presized to the row count, and returned empty rather than null when no record matches.
      final List<ExamRecord> _result = new ArrayList<ExamRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamRecord _item;
        _item = new ExamRecord();
        final int _tmpId;
        // The stored id is copied back so the record can later be passed to deleteExamRecord.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpActionName;
        _tmpActionName = _cursor.getString(_cursorIndexOfActionName);
        _item.setActionName(_tmpActionName);
        final String _tmpActionContent;
        _tmpActionContent = _cursor.getString(_cursorIndexOfActionContent);
        _item.setActionContent(_tmpActionContent);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpArrangeId;
        _tmpArrangeId = _cursor.getInt(_cursorIndexOfArrangeId);
        _item.setArrangeId(_tmpArrangeId);
        final String _tmpPaperCode;
        _tmpPaperCode = _cursor.getString(_cursorIndexOfPaperCode);
        _item.setPaperCode(_tmpPaperCode);
        final int _tmpQuestionID;
        _tmpQuestionID = _cursor.getInt(_cursorIndexOfQuestionID);
        _item.setQuestionID(_tmpQuestionID);
        final int _tmpUserID;
        _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
        _item.setUserID(_tmpUserID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit path, returning the query to the pool after the cursor is closed.
      _cursor.close();
      _statement.release();
    }
  }
}
