/*
 * Stores and reads DownloadCacheItem records in the downloadItem table through a RoomDatabase.
 * Writes go through three statement adapters built once in the constructor: insert-or-replace,
 * delete by id, and update by id. Each write method wraps its adapter call in a transaction that
 * is committed only if the call returns normally. Reads acquire a pooled query, map each cursor
 * row to a new DownloadCacheItem column by column, and close the cursor and release the query in a
 * finally block. A shared Converters instance turns the label, singer and publisher lists into
 * strings on the way in and back into lists on the way out, so the two directions must stay in
 * step.
 */
package com.dorbetia.music.download.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorbetia.music.download.DownloadCacheItem;
import com.dorbetia.network.api.AudioLabelItem;
import com.dorbetia.network.api.AudioPublishAccountBaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The eighteen columns appear in the same order in the insert statement, the update statement and
 * each reader's constructor call. Adding or moving a column means changing the SQL text, every
 * bind index and every constructor argument together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
  // Every statement and cursor runs against this database. The adapters below are built on the
  // same instance, so their statements share its connection and its transactions.
  private final RoomDatabase __db;

  // Built once and reused by every insert method. Its statement holds the 18 placeholders that
  // bind fills.
  private final EntityInsertionAdapter<DownloadCacheItem> __insertionAdapterOfDownloadCacheItem;

  // Used by each delete method. Only the id of the passed item matters; its other fields are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<DownloadCacheItem> __deletionAdapterOfDownloadCacheItem;

  // Used by update and updateAll. It binds all 18 columns and then the id again for the WHERE
  // clause.
  private final EntityDeletionOrUpdateAdapter<DownloadCacheItem> __updateAdapterOfDownloadCacheItem;

  // One converter instance serves writes and reads alike. labelsToString encodes both the labels
  // and singers lists, and stringToLabels decodes both, so those two columns share one text
  // format.
  private final Converters __converters = new Converters();

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that clashes with an existing row on a key or unique column is
    // deleted and the new one is written in its place. Inserting an item that clashes therefore
    // acts as an overwrite instead of raising a constraint error.
    this.__insertionAdapterOfDownloadCacheItem = new EntityInsertionAdapter<DownloadCacheItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `downloadItem` (`id`,`name`,`cover`,`url`,`isDisabled`,`bgRgb`,`collectCount`,`downloadCount`,`duration`,`isCollected`,`labels`,`publishAccounts`,`singers`,`songLyricUrl`,`ts`,`musicFile`,`state`,`progress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions are 1-based and follow the column list in createQuery. Nullable
      // strings are bound as SQL NULL instead of being passed to bindString, and the two booleans
      // are stored as 1 or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadCacheItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCover());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        final int _tmp;
        // A disabled item is stored as 1 and an enabled one as 0. Readers map any nonzero value
        // back to true.
        _tmp = value.isDisabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getBgRgb() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBgRgb());
        }
        stmt.bindLong(7, value.getCollectCount());
        stmt.bindLong(8, value.getDownloadCount());
        stmt.bindLong(9, value.getDuration());
        final int _tmp_1;
        _tmp_1 = value.isCollected() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final String _tmp_2;
        // The list is encoded to text by the converter; when the converter yields null, the column
        // gets SQL NULL instead of a string.
        _tmp_2 = __converters.labelsToString(value.getLabels());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __converters.publisherToString(value.getPublishAccounts());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4;
        // Singers use the same encoder as labels, since both are lists of AudioLabelItem.
        _tmp_4 = __converters.labelsToString(value.getSingers());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        if (value.getSongLyricUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSongLyricUrl());
        }
        stmt.bindLong(15, value.getTs());
        if (value.getMusicFile() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMusicFile());
        }
        stmt.bindLong(17, value.getState());
        // progress is the only column bound as a floating value, and readers fetch it back with
        // getFloat.
        stmt.bindDouble(18, value.getProgress());
      }
    };
    this.__deletionAdapterOfDownloadCacheItem = new EntityDeletionOrUpdateAdapter<DownloadCacheItem>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a delete removes whatever row has that id even if the item's
        // other fields are stale. An id with no row deletes nothing and raises no error.
        return "DELETE FROM `downloadItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadCacheItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDownloadCacheItem = new EntityDeletionOrUpdateAdapter<DownloadCacheItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception. The
        // surrounding transaction then ends without being marked successful and is rolled back. An
        // item whose id has no row updates nothing.
        return "UPDATE OR ABORT `downloadItem` SET `id` = ?,`name` = ?,`cover` = ?,`url` = ?,`isDisabled` = ?,`bgRgb` = ?,`collectCount` = ?,`downloadCount` = ?,`duration` = ?,`isCollected` = ?,`labels` = ?,`publishAccounts` = ?,`singers` = ?,`songLyricUrl` = ?,`ts` = ?,`musicFile` = ?,`state` = ?,`progress` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadCacheItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCover());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        final int _tmp;
        _tmp = value.isDisabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getBgRgb() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBgRgb());
        }
        stmt.bindLong(7, value.getCollectCount());
        stmt.bindLong(8, value.getDownloadCount());
        stmt.bindLong(9, value.getDuration());
        final int _tmp_1;
        _tmp_1 = value.isCollected() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final String _tmp_2;
        _tmp_2 = __converters.labelsToString(value.getLabels());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __converters.publisherToString(value.getPublishAccounts());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.labelsToString(value.getSingers());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        if (value.getSongLyricUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSongLyricUrl());
        }
        stmt.bindLong(15, value.getTs());
        if (value.getMusicFile() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMusicFile());
        }
        stmt.bindLong(17, value.getState());
        stmt.bindDouble(18, value.getProgress());
        // Placeholder 19 is the WHERE id, bound from the same getId as placeholder 1. The id
        // column is rewritten with its own value, so an update never moves a row to a new id.
        stmt.bindLong(19, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final List<DownloadCacheItem> list) {
    // Room's guard that this blocking call is not made while a suspending transaction is in
    // progress. It throws rather than let the call run there.
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction. If binding or inserting any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of this call, so
    // callers never leave a partial batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadCacheItem.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally always runs and commits only when setTransactionSuccessful was
      // reached; otherwise the work since beginTransaction is discarded.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final DownloadCacheItem element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because the statement is INSERT OR REPLACE, inserting the same id twice leaves one row
      // holding the later values.
      __insertionAdapterOfDownloadCacheItem.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final DownloadCacheItem... elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty varargs call opens and commits a transaction that writes nothing.
      __insertionAdapterOfDownloadCacheItem.insert(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DownloadCacheItem element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here. Deleting an item that
      // is not in the table completes without error.
      __deletionAdapterOfDownloadCacheItem.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<DownloadCacheItem> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is deleted by its own id inside the one transaction. The list is either
      // removed completely or, if an exception escapes, not at all.
      __deletionAdapterOfDownloadCacheItem.handleMultiple(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DownloadCacheItem... elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as deleteList, taking the items as varargs.
      __deletionAdapterOfDownloadCacheItem.handleMultiple(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DownloadCacheItem element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An item with no matching row changes nothing. A constraint failure throws before
      // setTransactionSuccessful, so nothing is kept.
      __updateAdapterOfDownloadCacheItem.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<DownloadCacheItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are updated in one transaction, so an exception on any item rolls back the
      // updates already made for earlier items in this call.
      __updateAdapterOfDownloadCacheItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DownloadCacheItem get(final int id) {
    final String _sql = "SELECT * FROM downloadItem WHERE id=?";
    // acquire takes a query object from Room's pool, sized for one argument. release in finally
    // hands it back, so it must not be kept or used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The null argument means no cancellation signal is passed. The cursor must be closed by this
    // method, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks any of the eighteen columns, so a mismatched table fails here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisabled");
      final int _cursorIndexOfBgRgb = CursorUtil.getColumnIndexOrThrow(_cursor, "bgRgb");
      final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collectCount");
      final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadCount");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollected");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfPublishAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "publishAccounts");
      final int _cursorIndexOfSingers = CursorUtil.getColumnIndexOrThrow(_cursor, "singers");
      final int _cursorIndexOfSongLyricUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "songLyricUrl");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfMusicFile = CursorUtil.getColumnIndexOrThrow(_cursor, "musicFile");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final DownloadCacheItem _result;
      // Only the first row is read. If no row matches the id, null is returned instead of an item,
      // so callers must check for null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final boolean _tmpIsDisabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDisabled);
        // Any nonzero stored value counts as true, not only 1.
        _tmpIsDisabled = _tmp != 0;
        final String _tmpBgRgb;
        if (_cursor.isNull(_cursorIndexOfBgRgb)) {
          _tmpBgRgb = null;
        } else {
          _tmpBgRgb = _cursor.getString(_cursorIndexOfBgRgb);
        }
        final int _tmpCollectCount;
        _tmpCollectCount = _cursor.getInt(_cursorIndexOfCollectCount);
        final int _tmpDownloadCount;
        _tmpDownloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final boolean _tmpIsCollected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollected);
        _tmpIsCollected = _tmp_1 != 0;
        final List<AudioLabelItem> _tmpLabels;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLabels);
        }
        // The raw text, or null for a NULL column, is handed to the converter, which decides what
        // list a NULL column becomes.
        _tmpLabels = __converters.stringToLabels(_tmp_2);
        final List<AudioPublishAccountBaseItem> _tmpPublishAccounts;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPublishAccounts)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPublishAccounts);
        }
        _tmpPublishAccounts = __converters.stringToPublisher(_tmp_3);
        final List<AudioLabelItem> _tmpSingers;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSingers)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSingers);
        }
        _tmpSingers = __converters.stringToLabels(_tmp_4);
        final String _tmpSongLyricUrl;
        if (_cursor.isNull(_cursorIndexOfSongLyricUrl)) {
          _tmpSongLyricUrl = null;
        } else {
          _tmpSongLyricUrl = _cursor.getString(_cursorIndexOfSongLyricUrl);
        }
        final long _tmpTs;
        // ts is the only column read as a long. It matches bindLong on write and is the value
        // getPaginatedItems sorts by.
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final String _tmpMusicFile;
        if (_cursor.isNull(_cursorIndexOfMusicFile)) {
          _tmpMusicFile = null;
        } else {
          _tmpMusicFile = _cursor.getString(_cursorIndexOfMusicFile);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final float _tmpProgress;
        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        // Arguments must follow the constructor's parameter order, which is the same column order
        // used by the write statements.
        _result = new DownloadCacheItem(_tmpId,_tmpName,_tmpCover,_tmpUrl,_tmpIsDisabled,_tmpBgRgb,_tmpCollectCount,_tmpDownloadCount,_tmpDuration,_tmpIsCollected,_tmpLabels,_tmpPublishAccounts,_tmpSingers,_tmpSongLyricUrl,_tmpTs,_tmpMusicFile,_tmpState,_tmpProgress);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen in finally, so a converter that throws
      // during row mapping still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadCacheItem> getListByIds(final List<Integer> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Worked example: ids [4, 9, 12] produce "SELECT * FROM downloadItem WHERE id IN (?,?,?)". The
    // values 4, 9 and 12 are then bound to placeholders 1 to 3.
    _stringBuilder.append("SELECT * FROM downloadItem WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids because the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null Integer is bound as SQL NULL. NULL matches no row under IN, so the entry only
      // occupies a placeholder.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      // _argIndex starts at 1 and advances once per id, keeping each value aligned with the
      // placeholder written for its position.
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Room's blocking query path. The cursor returned is owned by this method and closed in the
    // finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisabled");
      final int _cursorIndexOfBgRgb = CursorUtil.getColumnIndexOrThrow(_cursor, "bgRgb");
      final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collectCount");
      final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadCount");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollected");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfPublishAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "publishAccounts");
      final int _cursorIndexOfSingers = CursorUtil.getColumnIndexOrThrow(_cursor, "singers");
      final int _cursorIndexOfSongLyricUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "songLyricUrl");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfMusicFile = CursorUtil.getColumnIndexOrThrow(_cursor, "musicFile");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      // The list is pre-sized to the row count. Rows come back in the database's order, not the
      // order of ids. An id listed twice still yields its row once, because IN tests membership,
      // and ids with no row are simply absent.
      final List<DownloadCacheItem> _result = new ArrayList<DownloadCacheItem>(_cursor.getCount());
      // moveToNext starts from before the first row and visits each row once. An empty result
      // skips the loop and returns an empty list, never null.
      while(_cursor.moveToNext()) {
        final DownloadCacheItem _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final boolean _tmpIsDisabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDisabled);
        _tmpIsDisabled = _tmp != 0;
        final String _tmpBgRgb;
        if (_cursor.isNull(_cursorIndexOfBgRgb)) {
          _tmpBgRgb = null;
        } else {
          _tmpBgRgb = _cursor.getString(_cursorIndexOfBgRgb);
        }
        final int _tmpCollectCount;
        _tmpCollectCount = _cursor.getInt(_cursorIndexOfCollectCount);
        final int _tmpDownloadCount;
        _tmpDownloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final boolean _tmpIsCollected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollected);
        _tmpIsCollected = _tmp_1 != 0;
        final List<AudioLabelItem> _tmpLabels;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLabels);
        }
        _tmpLabels = __converters.stringToLabels(_tmp_2);
        final List<AudioPublishAccountBaseItem> _tmpPublishAccounts;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPublishAccounts)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPublishAccounts);
        }
        _tmpPublishAccounts = __converters.stringToPublisher(_tmp_3);
        final List<AudioLabelItem> _tmpSingers;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSingers)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSingers);
        }
        _tmpSingers = __converters.stringToLabels(_tmp_4);
        final String _tmpSongLyricUrl;
        if (_cursor.isNull(_cursorIndexOfSongLyricUrl)) {
          _tmpSongLyricUrl = null;
        } else {
          _tmpSongLyricUrl = _cursor.getString(_cursorIndexOfSongLyricUrl);
        }
        final long _tmpTs;
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final String _tmpMusicFile;
        if (_cursor.isNull(_cursorIndexOfMusicFile)) {
          _tmpMusicFile = null;
        } else {
          _tmpMusicFile = _cursor.getString(_cursorIndexOfMusicFile);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final float _tmpProgress;
        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        _item_1 = new DownloadCacheItem(_tmpId,_tmpName,_tmpCover,_tmpUrl,_tmpIsDisabled,_tmpBgRgb,_tmpCollectCount,_tmpDownloadCount,_tmpDuration,_tmpIsCollected,_tmpLabels,_tmpPublishAccounts,_tmpSingers,_tmpSongLyricUrl,_tmpTs,_tmpMusicFile,_tmpState,_tmpProgress);
        // Each row becomes a fresh DownloadCacheItem; no instance is shared between rows or with
        // earlier calls.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadCacheItem> getPaginatedItems(final int limit, final int offset) {
    // Rows are ordered newest ts first. Example: limit 20 and offset 40 skip the 40 newest rows
    // and return up to the next 20, rows 41 to 60 in that order. An offset past the end gives an
    // empty list.
    final String _sql = "SELECT * FROM downloadItem ORDER BY ts DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The limit is bound to placeholder 1 and the offset to placeholder 2, in query order.
    // Swapping them would return the wrong window.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisabled");
      final int _cursorIndexOfBgRgb = CursorUtil.getColumnIndexOrThrow(_cursor, "bgRgb");
      final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collectCount");
      final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadCount");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollected");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfPublishAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "publishAccounts");
      final int _cursorIndexOfSingers = CursorUtil.getColumnIndexOrThrow(_cursor, "singers");
      final int _cursorIndexOfSongLyricUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "songLyricUrl");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfMusicFile = CursorUtil.getColumnIndexOrThrow(_cursor, "musicFile");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      // As in getListByIds, the list is pre-sized from the cursor and filled in cursor order,
      // which here is the ts DESC order of the query.
      final List<DownloadCacheItem> _result = new ArrayList<DownloadCacheItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadCacheItem _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final boolean _tmpIsDisabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDisabled);
        _tmpIsDisabled = _tmp != 0;
        final String _tmpBgRgb;
        if (_cursor.isNull(_cursorIndexOfBgRgb)) {
          _tmpBgRgb = null;
        } else {
          _tmpBgRgb = _cursor.getString(_cursorIndexOfBgRgb);
        }
        final int _tmpCollectCount;
        _tmpCollectCount = _cursor.getInt(_cursorIndexOfCollectCount);
        final int _tmpDownloadCount;
        _tmpDownloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final boolean _tmpIsCollected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollected);
        _tmpIsCollected = _tmp_1 != 0;
        final List<AudioLabelItem> _tmpLabels;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLabels);
        }
        _tmpLabels = __converters.stringToLabels(_tmp_2);
        final List<AudioPublishAccountBaseItem> _tmpPublishAccounts;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPublishAccounts)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPublishAccounts);
        }
        _tmpPublishAccounts = __converters.stringToPublisher(_tmp_3);
        final List<AudioLabelItem> _tmpSingers;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSingers)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSingers);
        }
        _tmpSingers = __converters.stringToLabels(_tmp_4);
        final String _tmpSongLyricUrl;
        if (_cursor.isNull(_cursorIndexOfSongLyricUrl)) {
          _tmpSongLyricUrl = null;
        } else {
          _tmpSongLyricUrl = _cursor.getString(_cursorIndexOfSongLyricUrl);
        }
        final long _tmpTs;
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final String _tmpMusicFile;
        if (_cursor.isNull(_cursorIndexOfMusicFile)) {
          _tmpMusicFile = null;
        } else {
          _tmpMusicFile = _cursor.getString(_cursorIndexOfMusicFile);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final float _tmpProgress;
        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        // The constructor call mirrors the other readers, so a column change must be made in all
        // three read methods.
        _item = new DownloadCacheItem(_tmpId,_tmpName,_tmpCover,_tmpUrl,_tmpIsDisabled,_tmpBgRgb,_tmpCollectCount,_tmpDownloadCount,_tmpDuration,_tmpIsCollected,_tmpLabels,_tmpPublishAccounts,_tmpSingers,_tmpSongLyricUrl,_tmpTs,_tmpMusicFile,_tmpState,_tmpProgress);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both run even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes for the database to supply; this DAO makes its own Converters in
  // the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
