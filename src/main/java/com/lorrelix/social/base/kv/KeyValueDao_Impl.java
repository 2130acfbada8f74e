package com.lorrelix.social.base.kv;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyValueDao_Impl extends KeyValueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KeyValue> __insertionAdapterOfKeyValue;

  private final EntityInsertionAdapter<KeyValue> __insertionAdapterOfKeyValue_1;

  private final EntityDeletionOrUpdateAdapter<KeyValue> __deletionAdapterOfKeyValue;

  private final EntityDeletionOrUpdateAdapter<KeyValue> __updateAdapterOfKeyValue;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  public KeyValueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeyValue = new EntityInsertionAdapter<KeyValue>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `key_value` (`key`,`kv_type`,`kv_value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyValue value) {
        bindKeyValue(stmt, value);
      }
    };
    this.__insertionAdapterOfKeyValue_1 = new EntityInsertionAdapter<KeyValue>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `key_value` (`key`,`kv_type`,`kv_value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyValue value) {
        bindKeyValue(stmt, value);
      }
    };
    this.__deletionAdapterOfKeyValue = new EntityDeletionOrUpdateAdapter<KeyValue>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `key_value` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyValue value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfKeyValue = new EntityDeletionOrUpdateAdapter<KeyValue>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `key_value` SET `key` = ?,`kv_type` = ?,`kv_value` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyValue value) {
        bindKeyValue(stmt, value);
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM key_value WHERE `key`=?";
        return _query;
      }
    };
  }

  private static void bindKeyValue(SupportSQLiteStatement stmt, KeyValue value) {
    if (value.getKey() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getKey());
    }
    if (value.getType() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getType());
    }
    if (value.getValue() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getValue());
    }
  }

  @Override
  public long insert(final KeyValue obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfKeyValue.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends KeyValue> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfKeyValue.insertAndReturnIdsList((List<KeyValue>) obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertReplace(final KeyValue obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfKeyValue_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final KeyValue obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfKeyValue.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final KeyValue obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfKeyValue.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends KeyValue> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfKeyValue.handleMultiple((List<KeyValue>) obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public String get(final String key, final String type) {
    final String _sql = "SELECT kv_value FROM key_value WHERE `key`=? AND kv_type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    bindKeyAndType(_statement, key, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readValue(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<String> liveData(final String key, final String type) {
    final String _sql = "SELECT kv_value FROM key_value WHERE `key`=? AND kv_type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    bindKeyAndType(_statement, key, type);
    return __db.getInvalidationTracker().createLiveData(new String[] {"key_value"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readValue(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private static void bindKeyAndType(final RoomSQLiteQuery _statement, final String key,
      final String type) {
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, type);
    }
  }

  private static String readValue(final Cursor _cursor) {
    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
      return _cursor.getString(0);
    }
    return null;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
