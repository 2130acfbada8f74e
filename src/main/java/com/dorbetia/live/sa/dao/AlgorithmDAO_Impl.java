/*
 * Stores and reads two kinds of cover events through Room: show events in table cover_show_event_2
 * and click events in table cover_click_event. The constructor builds one reusable adapter or
 * shared statement per write, each holding its SQL and, where needed, a bind routine that maps
 * entity getters to numbered placeholders. Every write first asserts it is not inside a suspending
 * transaction, then opens a transaction on the single database handle, runs its statement and
 * marks success before ending, so an exception rolls the write back. Every read binds its
 * arguments into a pooled query, turns each cursor row into a new entity and closes the cursor and
 * releases the query in a finally block.
 */
package com.dorbetia.live.sa.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorbetia.live.sa.bean.CoverClickEvent;
import com.dorbetia.live.sa.bean.CoverShowEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlgorithmDAO_Impl implements AlgorithmDAO {
  // Single database handle shared by every adapter, shared statement and query below; every
  // transaction in this class begins and ends on it.
  private final RoomDatabase __db;

  // Writes one show-event row per entity, using the SQL and column binding set up in the
  // constructor.
  private final EntityInsertionAdapter<CoverShowEvent> __insertionAdapterOfCoverShowEvent;

  // Writes one click-event row per entity; its table has only an id, a key and a click time.
  private final EntityInsertionAdapter<CoverClickEvent> __insertionAdapterOfCoverClickEvent;

  // Deletes a show-event row matched only by id, so every other field of the passed entity is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<CoverShowEvent> __deletionAdapterOfCoverShowEvent;

  // Rewrites every column of the show-event row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<CoverShowEvent> __updateAdapterOfCoverShowEvent;

  // Reused through acquire and release across calls; takes one time argument as the cutoff.
  private final SharedSQLiteStatement __preparedStmtOfDeleteShowBeforeTime;

  // Reused statement with no arguments that empties the show-event table.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reused statement with no arguments that empties the click-event table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCoverClick;

  // Reused statement taking one click-time cutoff.
  private final SharedSQLiteStatement __preparedStmtOfDeleteClickBeforeTime;

  // Only wires each adapter and shared statement to the given database; the statements run later,
  // when the methods below call them.
  public AlgorithmDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoverShowEvent = new EntityInsertionAdapter<CoverShowEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity still holding id 0 is stored with
        // a NULL id, which SQLite replaces with a fresh rowid when id is an integer primary key;
        // any other id is written as given. OR ABORT makes a constraint clash fail this statement
        // and throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `cover_show_event_2` (`id`,`room_id`,`category_id`,`visible_time`,`complete_visible_time`,`out_of_visible_time`,`uid`,`show_tab`,`position`,`status`,`event`,`is_offline_report`,`_key`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoverShowEvent value) {
        // Placeholder numbers follow the column order in the INSERT text, so adding or moving a
        // column means renumbering every bind below. Example: an entity with id 0 and room 12
        // binds 0 at position 1, which nullif turns into NULL, and 12 at position 2.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRoomId());
        stmt.bindLong(3, value.getCategoryId());
        stmt.bindLong(4, value.getVisibleTime());
        stmt.bindLong(5, value.getCompleteVisibleTime());
        stmt.bindLong(6, value.getOutOfVisibleTime());
        // Each nullable text field is checked so that a null getter result is stored as SQL NULL
        // instead of being handed to bindString.
        if (value.getUid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUid());
        }
        if (value.getShowTab() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShowTab());
        }
        stmt.bindLong(9, value.getPosition());
        stmt.bindLong(10, value.getStatus());
        if (value.getEvent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEvent());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers below turn any non-zero value back into
        // true.
        _tmp = value.isOfflineReport() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKey());
        }
      }
    };
    this.__insertionAdapterOfCoverClickEvent = new EntityInsertionAdapter<CoverClickEvent>(__db) {
      @Override
      public String createQuery() {
        // Same nullif(?, 0) rule as the show insert: a click event with id 0 gets its id from the
        // database. The key column in this table is named key, while the show table uses _key.
        return "INSERT OR ABORT INTO `cover_click_event` (`id`,`key`,`click_time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoverClickEvent value) {
        stmt.bindLong(1, value.getId());
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        // Click time is bound as a long with no conversion, so it comes back unchanged from
        // click_time.
        stmt.bindLong(3, value.getClickTime());
      }
    };
    this.__deletionAdapterOfCoverShowEvent = new EntityDeletionOrUpdateAdapter<CoverShowEvent>(__db) {
      @Override
      public String createQuery() {
        // Matches by id alone, so an entity whose id is 0 or whose row is already gone removes
        // nothing and raises no error.
        return "DELETE FROM `cover_show_event_2` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoverShowEvent value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCoverShowEvent = new EntityDeletionOrUpdateAdapter<CoverShowEvent>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: position 1 writes it into the row and position 14 picks the row
        // in the WHERE clause, so the row keeps its id. OR ABORT fails the statement on any
        // constraint clash instead of ignoring it.
        return "UPDATE OR ABORT `cover_show_event_2` SET `id` = ?,`room_id` = ?,`category_id` = ?,`visible_time` = ?,`complete_visible_time` = ?,`out_of_visible_time` = ?,`uid` = ?,`show_tab` = ?,`position` = ?,`status` = ?,`event` = ?,`is_offline_report` = ?,`_key` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoverShowEvent value) {
        // Positions 1 to 13 mirror the insert binding exactly; both routines must change together
        // when a column is added or moved.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRoomId());
        stmt.bindLong(3, value.getCategoryId());
        stmt.bindLong(4, value.getVisibleTime());
        stmt.bindLong(5, value.getCompleteVisibleTime());
        stmt.bindLong(6, value.getOutOfVisibleTime());
        if (value.getUid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUid());
        }
        if (value.getShowTab() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShowTab());
        }
        stmt.bindLong(9, value.getPosition());
        stmt.bindLong(10, value.getStatus());
        if (value.getEvent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEvent());
        }
        final int _tmp;
        _tmp = value.isOfflineReport() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKey());
        }
        // Position 14 feeds WHERE id = ?; an entity with no matching row updates nothing and
        // raises no error.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDeleteShowBeforeTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strictly less than: rows whose visible_time equals the argument survive, which pairs
        // with the inclusive >= filter of queryAfterTime. Example: with 1000, a row at 999 is
        // removed and a row at 1000 stays and is still returned by queryAfterTime(1000).
        final String _query = "DELETE FROM cover_show_event_2 WHERE visible_time<?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every show-event row is removed.
        final String _query = "DELETE FROM cover_show_event_2";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCoverClick = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every click-event row is removed.
        final String _query = "DELETE FROM cover_click_event";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteClickBeforeTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same strict cut as the show cleanup: a click at exactly the given time is kept and is
        // still returned by queryClickEventAfterClickTime with that time.
        final String _query = "DELETE FROM cover_click_event WHERE click_time<?";
        return _query;
      }
    };
  }

  // Inserts the entities in array order inside one transaction. If any insert throws, for example
  // on an OR ABORT conflict, setTransactionSuccessful is skipped and endTransaction rolls back the
  // rows already written, so the batch lands all or nothing. An empty array commits an empty
  // transaction.
  @Override
  public void insertAll(final CoverShowEvent... coverShowEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoverShowEvent.insert(coverShowEvents);
      // Success is marked only after the insert returns; this flag is what makes endTransaction
      // commit instead of roll back.
      __db.setTransactionSuccessful();
    } finally {
      // Ending in finally closes the transaction even when the insert throws, so it never stays
      // open on the database.
      __db.endTransaction();
    }
  }

  // Single-entity form of insertAll with the same transaction handling; the row id the adapter can
  // report is not kept or returned.
  @Override
  public void insert(final CoverShowEvent coverShowEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoverShowEvent.insert(coverShowEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one click event with the same transaction pattern as the show inserts; an id of 0 lets
  // the database assign one.
  @Override
  public void insert(final CoverClickEvent coverClickEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoverClickEvent.insert(coverClickEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle runs the id-only DELETE for this one entity; the count of removed rows is not returned.
  @Override
  public void delete(final CoverShowEvent coverShowEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCoverShowEvent.handle(coverShowEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the UPDATE once per entity inside this single transaction, so a failure on
  // any entity undoes the updates made earlier in the same call.
  @Override
  public void update(final CoverShowEvent... coverShowEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCoverShowEvent.handleMultiple(coverShowEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the cutoff before the transaction opens, then runs the shared DELETE; release in finally
  // returns the statement for reuse even when the delete throws.
  @Override
  public void deleteShowBeforeTime(final long visibleTime) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the reused compiled statement; every acquire must be matched by release,
    // which the finally block below does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShowBeforeTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, visibleTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteShowBeforeTime.release(_stmt);
    }
  }

  // Clears the whole show table in one transaction; nothing is bound, so the shared statement runs
  // exactly as compiled.
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Clears the whole click table; same acquire, execute and release pattern as delete().
  @Override
  public void deleteCoverClick() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCoverClick.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCoverClick.release(_stmt);
    }
  }

  // Removes click rows whose click_time is below the bound cutoff; the cutoff is bound before the
  // transaction begins.
  @Override
  public void deleteClickBeforeTime(final long clickTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClickBeforeTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, clickTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteClickBeforeTime.release(_stmt);
    }
  }

  // Returns every show event, highest id first; an empty table yields an empty list, never null,
  // since the list is created before the loop.
  @Override
  public List<CoverShowEvent> queryAll() {
    final String _sql = "SELECT * FROM cover_show_event_2 ORDER BY id DESC";
    // The second argument is the number of bind arguments, zero here; acquire may return a pooled
    // query object, which is why release in finally is required.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first and null means no cancellation
    // signal; the cursor must be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query rather than once per row; a missing
      // column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_time");
      final int _cursorIndexOfCompleteVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_visible_time");
      final int _cursorIndexOfOutOfVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "out_of_visible_time");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfShowTab = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tab");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfIsOfflineReport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_report");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
      // The list is presized to the cursor's row count so adding rows does not grow it.
      final List<CoverShowEvent> _result = new ArrayList<CoverShowEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoverShowEvent _item;
        final int _tmpId;
        // Numeric columns are read as int or long to match the parameter types of the entity
        // constructor.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final long _tmpVisibleTime;
        _tmpVisibleTime = _cursor.getLong(_cursorIndexOfVisibleTime);
        final long _tmpCompleteVisibleTime;
        _tmpCompleteVisibleTime = _cursor.getLong(_cursorIndexOfCompleteVisibleTime);
        final long _tmpOutOfVisibleTime;
        _tmpOutOfVisibleTime = _cursor.getLong(_cursorIndexOfOutOfVisibleTime);
        final String _tmpUid;
        // Each text column is checked for NULL first so a stored NULL comes back as a Java null
        // rather than going through getString.
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpShowTab;
        if (_cursor.isNull(_cursorIndexOfShowTab)) {
          _tmpShowTab = null;
        } else {
          _tmpShowTab = _cursor.getString(_cursorIndexOfShowTab);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpEvent;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        }
        final boolean _tmpIsOfflineReport;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOfflineReport);
        // Any non-zero value reads as true, matching the 1 or 0 written by the insert and update
        // binds.
        _tmpIsOfflineReport = _tmp != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        // Arguments follow the table column order: id, room, category, the three times, uid, tab,
        // position, status, event, offline flag and key.
        _item = new CoverShowEvent(_tmpId,_tmpRoomId,_tmpCategoryId,_tmpVisibleTime,_tmpCompleteVisibleTime,_tmpOutOfVisibleTime,_tmpUid,_tmpShowTab,_tmpPosition,_tmpStatus,_tmpEvent,_tmpIsOfflineReport,_tmpKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when mapping a row throws, so the
      // query object goes back to the pool either way.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns show events matching all three values exactly, highest id first. Example: roomId 5,
  // categoryId 2 and visibleTime 1000 return only rows holding exactly those three values; a row
  // at visible_time 1001 is left out.
  @Override
  public List<CoverShowEvent> queryAllBy(final int roomId, final int categoryId,
      final long visibleTime) {
    final String _sql = "SELECT * FROM cover_show_event_2 WHERE room_id == ? and category_id == ? and visible_time == ? ORDER BY id DESC";
    // Three placeholders, bound below in the same order they appear in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roomId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, visibleTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_time");
      final int _cursorIndexOfCompleteVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_visible_time");
      final int _cursorIndexOfOutOfVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "out_of_visible_time");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfShowTab = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tab");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfIsOfflineReport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_report");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
      // Row mapping below matches queryAll column for column; only the WHERE clause differs.
      final List<CoverShowEvent> _result = new ArrayList<CoverShowEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoverShowEvent _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final long _tmpVisibleTime;
        _tmpVisibleTime = _cursor.getLong(_cursorIndexOfVisibleTime);
        final long _tmpCompleteVisibleTime;
        _tmpCompleteVisibleTime = _cursor.getLong(_cursorIndexOfCompleteVisibleTime);
        final long _tmpOutOfVisibleTime;
        _tmpOutOfVisibleTime = _cursor.getLong(_cursorIndexOfOutOfVisibleTime);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpShowTab;
        if (_cursor.isNull(_cursorIndexOfShowTab)) {
          _tmpShowTab = null;
        } else {
          _tmpShowTab = _cursor.getString(_cursorIndexOfShowTab);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpEvent;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        }
        final boolean _tmpIsOfflineReport;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOfflineReport);
        _tmpIsOfflineReport = _tmp != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item = new CoverShowEvent(_tmpId,_tmpRoomId,_tmpCategoryId,_tmpVisibleTime,_tmpCompleteVisibleTime,_tmpOutOfVisibleTime,_tmpUid,_tmpShowTab,_tmpPosition,_tmpStatus,_tmpEvent,_tmpIsOfflineReport,_tmpKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inclusive lower bound on visible_time, highest id first. Example: with 1000, rows at 1000 and
  // 1500 are returned and a row at 999 is not.
  @Override
  public List<CoverShowEvent> queryAfterTime(final long visibleTime) {
    final String _sql = "SELECT * FROM cover_show_event_2 WHERE visible_time>=? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Single argument bound at position 1 before the query runs.
    _statement.bindLong(_argIndex, visibleTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_time");
      final int _cursorIndexOfCompleteVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_visible_time");
      final int _cursorIndexOfOutOfVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "out_of_visible_time");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfShowTab = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tab");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfIsOfflineReport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_report");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
      final List<CoverShowEvent> _result = new ArrayList<CoverShowEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoverShowEvent _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final long _tmpVisibleTime;
        _tmpVisibleTime = _cursor.getLong(_cursorIndexOfVisibleTime);
        final long _tmpCompleteVisibleTime;
        _tmpCompleteVisibleTime = _cursor.getLong(_cursorIndexOfCompleteVisibleTime);
        final long _tmpOutOfVisibleTime;
        _tmpOutOfVisibleTime = _cursor.getLong(_cursorIndexOfOutOfVisibleTime);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpShowTab;
        if (_cursor.isNull(_cursorIndexOfShowTab)) {
          _tmpShowTab = null;
        } else {
          _tmpShowTab = _cursor.getString(_cursorIndexOfShowTab);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpEvent;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        }
        final boolean _tmpIsOfflineReport;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOfflineReport);
        _tmpIsOfflineReport = _tmp != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item = new CoverShowEvent(_tmpId,_tmpRoomId,_tmpCategoryId,_tmpVisibleTime,_tmpCompleteVisibleTime,_tmpOutOfVisibleTime,_tmpUid,_tmpShowTab,_tmpPosition,_tmpStatus,_tmpEvent,_tmpIsOfflineReport,_tmpKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Selects rows whose offline flag is 0 and whose complete_visible_time and out_of_visible_time
  // are both above zero, so a row with either time still 0 is left out. Example: times 0 and 500
  // are excluded; times 300 and 500 with flag 0 are included.
  @Override
  public List<CoverShowEvent> queryNoOfflineReportList() {
    final String _sql = "SELECT * FROM cover_show_event_2 where is_offline_report = 0 and complete_visible_time > 0 and out_of_visible_time > 0 ORDER BY id DESC";
    // No arguments, since every filter value is written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_time");
      final int _cursorIndexOfCompleteVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_visible_time");
      final int _cursorIndexOfOutOfVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "out_of_visible_time");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfShowTab = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tab");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfIsOfflineReport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_report");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
      final List<CoverShowEvent> _result = new ArrayList<CoverShowEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoverShowEvent _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final long _tmpVisibleTime;
        _tmpVisibleTime = _cursor.getLong(_cursorIndexOfVisibleTime);
        final long _tmpCompleteVisibleTime;
        _tmpCompleteVisibleTime = _cursor.getLong(_cursorIndexOfCompleteVisibleTime);
        final long _tmpOutOfVisibleTime;
        _tmpOutOfVisibleTime = _cursor.getLong(_cursorIndexOfOutOfVisibleTime);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpShowTab;
        if (_cursor.isNull(_cursorIndexOfShowTab)) {
          _tmpShowTab = null;
        } else {
          _tmpShowTab = _cursor.getString(_cursorIndexOfShowTab);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpEvent;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        }
        final boolean _tmpIsOfflineReport;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOfflineReport);
        _tmpIsOfflineReport = _tmp != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item = new CoverShowEvent(_tmpId,_tmpRoomId,_tmpCategoryId,_tmpVisibleTime,_tmpCompleteVisibleTime,_tmpOutOfVisibleTime,_tmpUid,_tmpShowTab,_tmpPosition,_tmpStatus,_tmpEvent,_tmpIsOfflineReport,_tmpKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Combines the inclusive time floor of queryAfterTime with the two positive-time filters of
  // queryNoOfflineReportList, but does not look at the offline flag, so rows already flagged are
  // returned too.
  @Override
  public List<CoverShowEvent> queryOutOfVisibleAndCompleteVisibleAfterTime(
      final long visibleTime) {
    final String _sql = "SELECT * FROM cover_show_event_2 WHERE visible_time>=? and complete_visible_time>0 and out_of_visible_time>0 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The visible_time floor is the only bound argument; the two time checks are fixed in the SQL.
    _statement.bindLong(_argIndex, visibleTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_time");
      final int _cursorIndexOfCompleteVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_visible_time");
      final int _cursorIndexOfOutOfVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "out_of_visible_time");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfShowTab = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tab");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfIsOfflineReport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_report");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
      final List<CoverShowEvent> _result = new ArrayList<CoverShowEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoverShowEvent _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final long _tmpVisibleTime;
        _tmpVisibleTime = _cursor.getLong(_cursorIndexOfVisibleTime);
        final long _tmpCompleteVisibleTime;
        _tmpCompleteVisibleTime = _cursor.getLong(_cursorIndexOfCompleteVisibleTime);
        final long _tmpOutOfVisibleTime;
        _tmpOutOfVisibleTime = _cursor.getLong(_cursorIndexOfOutOfVisibleTime);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpShowTab;
        if (_cursor.isNull(_cursorIndexOfShowTab)) {
          _tmpShowTab = null;
        } else {
          _tmpShowTab = _cursor.getString(_cursorIndexOfShowTab);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpEvent;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        }
        final boolean _tmpIsOfflineReport;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOfflineReport);
        _tmpIsOfflineReport = _tmp != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item = new CoverShowEvent(_tmpId,_tmpRoomId,_tmpCategoryId,_tmpVisibleTime,_tmpCompleteVisibleTime,_tmpOutOfVisibleTime,_tmpUid,_tmpShowTab,_tmpPosition,_tmpStatus,_tmpEvent,_tmpIsOfflineReport,_tmpKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds the SQL on every call because the IN list needs one placeholder per key. Example: three
  // keys give IN (?,?,?) ORDER BY id DESC with the keys bound at positions 1 to 3. A null array
  // throws when its length is read.
  @Override
  public List<CoverShowEvent> queryByKeys(final String[] keys) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM cover_show_event_2 WHERE `_key` IN (");
    final int _inputSize = keys.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY id DESC");
    final String _sql = _stringBuilder.toString();
    // The query is acquired with exactly the key count as its argument count, so every placeholder
    // has a slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : keys) {
      // A null key binds NULL, and a SQL IN test against NULL is never true, so null entries match
      // no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_time");
      final int _cursorIndexOfCompleteVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_visible_time");
      final int _cursorIndexOfOutOfVisibleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "out_of_visible_time");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfShowTab = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tab");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfIsOfflineReport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_report");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
      // Mapping below matches the other show-event readers; rows come back in id order, not in the
      // order of the keys passed in.
      final List<CoverShowEvent> _result = new ArrayList<CoverShowEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoverShowEvent _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final long _tmpVisibleTime;
        _tmpVisibleTime = _cursor.getLong(_cursorIndexOfVisibleTime);
        final long _tmpCompleteVisibleTime;
        _tmpCompleteVisibleTime = _cursor.getLong(_cursorIndexOfCompleteVisibleTime);
        final long _tmpOutOfVisibleTime;
        _tmpOutOfVisibleTime = _cursor.getLong(_cursorIndexOfOutOfVisibleTime);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpShowTab;
        if (_cursor.isNull(_cursorIndexOfShowTab)) {
          _tmpShowTab = null;
        } else {
          _tmpShowTab = _cursor.getString(_cursorIndexOfShowTab);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpEvent;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        }
        final boolean _tmpIsOfflineReport;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOfflineReport);
        _tmpIsOfflineReport = _tmp != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item_1 = new CoverShowEvent(_tmpId,_tmpRoomId,_tmpCategoryId,_tmpVisibleTime,_tmpCompleteVisibleTime,_tmpOutOfVisibleTime,_tmpUid,_tmpShowTab,_tmpPosition,_tmpStatus,_tmpEvent,_tmpIsOfflineReport,_tmpKey);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inclusive time floor over click events, highest id first; pairs with deleteClickBeforeTime,
  // which removes only rows strictly before the same time.
  @Override
  public List<CoverClickEvent> queryClickEventAfterClickTime(final long clickTime) {
    final String _sql = "SELECT * FROM cover_click_event WHERE click_time>=? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clickTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // This table's key column is named key, not _key as in the show table.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "click_time");
      final List<CoverClickEvent> _result = new ArrayList<CoverClickEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoverClickEvent _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final long _tmpClickTime;
        _tmpClickTime = _cursor.getLong(_cursorIndexOfClickTime);
        // Arguments follow the click table's column order: id, key and click time.
        _item = new CoverClickEvent(_tmpId,_tmpKey,_tmpClickTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds the IN list per call and compiles a fresh statement rather than a shared one, since the
  // placeholder count follows the array length. Example: ids {4, 9} give DELETE ... WHERE id IN
  // (?,?) with 4 and 9 bound. A null array throws when its length is read.
  @Override
  public void deleteByIds(final Integer[] ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM cover_show_event_2 WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id binds NULL, which matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only execution runs inside the transaction; compiling and binding happen before it opens.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every column here maps straight to an int, long, String or
  // boolean, so this class relies on no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
