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

import com.dorbetia.live.room.entity.LiveWatchRecord;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveWatchRecordDao_Impl implements LiveWatchRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LiveWatchRecord> __insertionAdapterOfLiveWatchRecord;

  private final EntityDeletionOrUpdateAdapter<LiveWatchRecord> __deletionAdapterOfLiveWatchRecord;

  private final EntityDeletionOrUpdateAdapter<LiveWatchRecord> __updateAdapterOfLiveWatchRecord;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LiveWatchRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveWatchRecord = new EntityInsertionAdapter<LiveWatchRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `live_watch_record` (`room_id`,`cover`,`title`,`name`,`account_id`,`created_time01`,`is_online`,`is_followed`,`is_my_fan`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveWatchRecord value) {
        bindRecord(stmt, value);
      }
    };
    this.__deletionAdapterOfLiveWatchRecord = new EntityDeletionOrUpdateAdapter<LiveWatchRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `live_watch_record` WHERE `created_time01` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveWatchRecord value) {
        stmt.bindLong(1, value.getTimeStamp());
      }
    };
    this.__updateAdapterOfLiveWatchRecord = new EntityDeletionOrUpdateAdapter<LiveWatchRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `live_watch_record` SET `room_id` = ?,`cover` = ?,`title` = ?,`name` = ?,`account_id` = ?,`created_time01` = ?,`is_online` = ?,`is_followed` = ?,`is_my_fan` = ? WHERE `created_time01` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveWatchRecord value) {
        bindRecord(stmt, value);
        stmt.bindLong(10, value.getTimeStamp());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update live_watch_record set is_followed=?, is_my_fan=?,is_online=? where room_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM live_watch_record";
        return _query;
      }
    };
  }

  private static void bindRecord(SupportSQLiteStatement stmt, LiveWatchRecord value) {
    stmt.bindLong(1, value.getRoomId());
    if (value.getCover() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getCover());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTitle());
    }
    if (value.getName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getName());
    }
    if (value.getAccountId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getAccountId());
    }
    stmt.bindLong(6, value.getTimeStamp());
    stmt.bindLong(7, value.isOnline() ? 1 : 0);
    stmt.bindLong(8, value.isFollowed() ? 1 : 0);
    stmt.bindLong(9, value.isMyFan() ? 1 : 0);
  }

  @Override
  public void insert(final LiveWatchRecord... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiveWatchRecord.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final LiveWatchRecord obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiveWatchRecord.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<LiveWatchRecord> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiveWatchRecord.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LiveWatchRecord... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLiveWatchRecord.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LiveWatchRecord obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLiveWatchRecord.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<LiveWatchRecord> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLiveWatchRecord.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LiveWatchRecord obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLiveWatchRecord.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final int roomId, final boolean isFollowed, final boolean isMyFan,
      final boolean isOnline) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isFollowed ? 1 : 0);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, isMyFan ? 1 : 0);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, isOnline ? 1 : 0);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, roomId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Integer> getRoomIds() {
    final String _sql = "select room_id from live_watch_record where is_online=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LiveWatchRecord> getAllRecordList() {
    final String _sql = "select * from live_watch_record order by created_time01 desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readRecords(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<LiveWatchRecord>> getRecordList(final int limit, final int offset) {
    final String _sql = "select * from live_watch_record order by created_time01 desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return Single.fromCallable(new Callable<List<LiveWatchRecord>>() {
      @Override
      public List<LiveWatchRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readRecords(_cursor);
        } finally {
          _cursor.close();
        }
      }
    }).doFinally(_statement::release);
  }

  @Override
  public Single<Integer> getAllRecordCount() {
    final String _sql = "select count(*) from live_watch_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }).doFinally(_statement::release);
  }

  private static List<LiveWatchRecord> readRecords(final Cursor _cursor) {
    final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
    final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time01");
    final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
    final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_followed");
    final int _cursorIndexOfIsMyFan = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_fan");
    final List<LiveWatchRecord> _result = new ArrayList<LiveWatchRecord>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final LiveWatchRecord _item = new LiveWatchRecord(
          _cursor.getInt(_cursorIndexOfRoomId),
          _cursor.isNull(_cursorIndexOfCover) ? null : _cursor.getString(_cursorIndexOfCover),
          _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
          _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
          _cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getString(_cursorIndexOfAccountId),
          _cursor.getLong(_cursorIndexOfTimeStamp),
          _cursor.getInt(_cursorIndexOfIsOnline) != 0,
          _cursor.getInt(_cursorIndexOfIsFollowed) != 0,
          _cursor.getInt(_cursorIndexOfIsMyFan) != 0);
      _result.add(_item);
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
