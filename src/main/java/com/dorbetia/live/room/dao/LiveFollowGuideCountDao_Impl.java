/*
 * Keeps one daily counter per account in the live_follow_guide_count table through Room. The
 * constructor builds three entity adapters (insert-or-replace, delete by account_id,
 * update-or-replace by account_id) and one shared hand-written statement that changes only the
 * count. Each write method checks that it is not inside a suspending transaction, runs its adapter
 * or statement inside a transaction on the shared database, marks success, and ends the
 * transaction in finally. getCount reads a single count for an account and day and falls back to
 * 0.
 */
package com.dorbetia.live.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorbetia.live.room.entity.LiveFollowGuideCount;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveFollowGuideCountDao_Impl implements LiveFollowGuideCountDao {
  // The one database every adapter and statement in this class is bound to, so all reads and
  // writes here share its transactions.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<LiveFollowGuideCount> __insertionAdapterOfLiveFollowGuideCount;

  private final EntityDeletionOrUpdateAdapter<LiveFollowGuideCount> __deletionAdapterOfLiveFollowGuideCount;

  private final EntityDeletionOrUpdateAdapter<LiveFollowGuideCount> __updateAdapterOfLiveFollowGuideCount;

  // Compiled once and reused by update(accountId, curDay, count), which must pair each acquire
  // with a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public LiveFollowGuideCountDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfLiveFollowGuideCount = new EntityInsertionAdapter<LiveFollowGuideCount>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means inserting a row whose account_id already exists overwrites its day and
        // count instead of failing. That key is what the delete and update statements match on.
        return "INSERT OR REPLACE INTO `live_follow_guide_count` (`account_id`,`cur_day`,`count`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveFollowGuideCount value) {
        // A missing account id is bound as SQL NULL. NULL never equals anything in SQL, so a row
        // stored this way is never matched by the account_id WHERE clauses below.
        if (value.getAccountId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccountId());
        }
        // The int count is widened to long for binding; curDay is already a long.
        stmt.bindLong(2, value.getCurDay());
        stmt.bindLong(3, value.getCount());
      }
    };
    this.__deletionAdapterOfLiveFollowGuideCount = new EntityDeletionOrUpdateAdapter<LiveFollowGuideCount>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `live_follow_guide_count` WHERE `account_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveFollowGuideCount value) {
        if (value.getAccountId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccountId());
        }
      }
    };
    this.__updateAdapterOfLiveFollowGuideCount = new EntityDeletionOrUpdateAdapter<LiveFollowGuideCount>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with a unique constraint, SQLite removes
        // the clashing row instead of failing the update.
        return "UPDATE OR REPLACE `live_follow_guide_count` SET `account_id` = ?,`cur_day` = ?,`count` = ? WHERE `account_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveFollowGuideCount value) {
        if (value.getAccountId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccountId());
        }
        stmt.bindLong(2, value.getCurDay());
        stmt.bindLong(3, value.getCount());
        // The WHERE value comes from the same object as the SET values, so an update rewrites the
        // key column with its own value and never moves a row to another key.
        if (value.getAccountId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountId());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only count changes, and only when both account_id and cur_day match. With a stored row
        // ("a", 5, 2), update("a", 5, 3) sets the count to 3, while update("a", 6, 3) matches
        // nothing and leaves the row as it is.
        final String _query = "update live_follow_guide_count set count=? where account_id = ? and cur_day=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<LiveFollowGuideCount> list) {
    // The success flag is set only after the adapter returns. If it throws, the flag is skipped
    // and endTransaction in finally rolls the write back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so one failing element undoes the batch. A
      // later element with the same account_id replaces an earlier one.
      __insertionAdapterOfLiveFollowGuideCount.insert(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final LiveFollowGuideCount element) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfLiveFollowGuideCount.insert(element);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final LiveFollowGuideCount... elements) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfLiveFollowGuideCount.insert(elements);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final LiveFollowGuideCount element) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Only the account id of the passed object is used; its day and count are ignored.
      __deletionAdapterOfLiveFollowGuideCount.handle(element);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<LiveFollowGuideCount> elements) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The delete runs once per element, all inside the single transaction opened above.
      __deletionAdapterOfLiveFollowGuideCount.handleMultiple(elements);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final LiveFollowGuideCount... elements) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfLiveFollowGuideCount.handleMultiple(elements);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final LiveFollowGuideCount element) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Matches on account_id only. If no row has that id, nothing changes and no row is inserted.
      __updateAdapterOfLiveFollowGuideCount.handle(element);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final String accountId, final long curDay, final int count) {
    db.assertNotSuspendingTransaction();
    // The shared statement is bound fresh on every call. The release in finally hands it back even
    // when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // Bind order follows the placeholders: count first for SET, then account_id and cur_day for
    // WHERE.
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    if (accountId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, curDay);
    db.beginTransaction();
    try {
      // The affected-row count is discarded, so a call that matched no row looks the same as one
      // that did.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public int getCount(final String accountId, final long curDay) {
    final String _sql = "select count from live_follow_guide_count where account_id = ? and cur_day=? limit 1";
    // The query object is acquired for two arguments and released in finally, together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, curDay);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // An absent row yields 0, the same as a stored count of 0. With a row ("a", 5, 3),
      // getCount("a", 5) returns 3 and getCount("a", 6) returns 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every column is a String or a primitive, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
