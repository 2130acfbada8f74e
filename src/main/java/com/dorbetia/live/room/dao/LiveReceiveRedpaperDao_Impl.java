/*
 * Records received red papers in t_LiveReceiveRedpaper: an id key, a room id, and start and end
 * times. The adapters and transaction wrapping follow the same pattern as the other DAO here:
 * insert replaces on conflict, delete and update match on id, and each write runs in its own
 * transaction. Unlike that DAO, update aborts on constraint conflicts instead of replacing.
 * deleteTimeoutRedpaper purges rows by end time through a shared statement. queryRedpaperByRoomId
 * maps every row of a room into new objects.
 */
package com.dorbetia.live.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorbetia.live.room.redpaper.bean.LiveReceiveRedpaper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveReceiveRedpaperDao_Impl implements LiveReceiveRedpaperDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<LiveReceiveRedpaper> __insertionAdapterOfLiveReceiveRedpaper;

  private final EntityDeletionOrUpdateAdapter<LiveReceiveRedpaper> __deletionAdapterOfLiveReceiveRedpaper;

  private final EntityDeletionOrUpdateAdapter<LiveReceiveRedpaper> __updateAdapterOfLiveReceiveRedpaper;

  // Reused by deleteTimeoutRedpaper, which acquires it on each call and releases it in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTimeoutRedpaper;

  public LiveReceiveRedpaperDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfLiveReceiveRedpaper = new EntityInsertionAdapter<LiveReceiveRedpaper>(__db) {
      @Override
      public String createQuery() {
        // A conflicting row is replaced rather than rejected, so inserting a red paper with an
        // existing id overwrites its room and times.
        return "INSERT OR REPLACE INTO `t_LiveReceiveRedpaper` (`id`,`roomId`,`startTime`,`endTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveReceiveRedpaper value) {
        // A null id is bound as SQL NULL, and NULL never matches the id = ? clauses used by delete
        // and update.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The int fields are widened to longs for binding; queryRedpaperByRoomId reads them back
        // with getInt.
        stmt.bindLong(2, value.getRoomId());
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getEndTime());
      }
    };
    this.__deletionAdapterOfLiveReceiveRedpaper = new EntityDeletionOrUpdateAdapter<LiveReceiveRedpaper>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed object decides which row is deleted.
        return "DELETE FROM `t_LiveReceiveRedpaper` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveReceiveRedpaper value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfLiveReceiveRedpaper = new EntityDeletionOrUpdateAdapter<LiveReceiveRedpaper>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw. update then skips setTransactionSuccessful,
        // so the change is rolled back.
        return "UPDATE OR ABORT `t_LiveReceiveRedpaper` SET `id` = ?,`roomId` = ?,`startTime` = ?,`endTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveReceiveRedpaper value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getRoomId());
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getEndTime());
        // The WHERE id is taken from the same object as the SET id, so the key column is rewritten
        // with its own value.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteTimeoutRedpaper = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict. With currentTime 100, a row ending at 99 is deleted and a row
        // ending at 100 is kept.
        final String _query = "delete from t_LiveReceiveRedpaper where endTime < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<LiveReceiveRedpaper> list) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The batch shares one transaction, so a failing element undoes every insert in it.
      __insertionAdapterOfLiveReceiveRedpaper.insert(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final LiveReceiveRedpaper element) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfLiveReceiveRedpaper.insert(element);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final LiveReceiveRedpaper... elements) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfLiveReceiveRedpaper.insert(elements);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final LiveReceiveRedpaper element) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If no row has the id, nothing is deleted and no error is raised.
      __deletionAdapterOfLiveReceiveRedpaper.handle(element);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<LiveReceiveRedpaper> elements) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each element is deleted by id in turn, inside the one transaction.
      __deletionAdapterOfLiveReceiveRedpaper.handleMultiple(elements);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final LiveReceiveRedpaper... elements) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfLiveReceiveRedpaper.handleMultiple(elements);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final LiveReceiveRedpaper element) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // An id with no stored row updates nothing and inserts nothing.
      __updateAdapterOfLiveReceiveRedpaper.handle(element);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteTimeoutRedpaper(final int currentTime) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTimeoutRedpaper.acquire();
    int _argIndex = 1;
    // currentTime must use the same units as the stored endTime values, since they are compared
    // directly.
    _stmt.bindLong(_argIndex, currentTime);
    db.beginTransaction();
    try {
      // The number of rows deleted is not returned to the caller.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteTimeoutRedpaper.release(_stmt);
    }
  }

  @Override
  public List<LiveReceiveRedpaper> queryRedpaperByRoomId(final int roomId) {
    // The column order of select * does not matter, because each column index is looked up by name
    // below. getColumnIndexOrThrow throws if a column is absent.
    final String _sql = "select * from t_LiveReceiveRedpaper where roomId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roomId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      // Sized from the cursor's row count. An unmatched room yields an empty list, never null.
      final List<LiveReceiveRedpaper> _result = new ArrayList<LiveReceiveRedpaper>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LiveReceiveRedpaper _item;
        final String _tmpId;
        // A NULL id column becomes a null field instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        final int _tmpStartTime;
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        final int _tmpEndTime;
        _tmpEndTime = _cursor.getInt(_cursorIndexOfEndTime);
        // Constructor arguments follow the column order: id, roomId, startTime, endTime.
        _item = new LiveReceiveRedpaper(_tmpId,_tmpRoomId,_tmpStartTime,_tmpEndTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // All fields are Strings or ints, so Room needs no type converters for this table.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
