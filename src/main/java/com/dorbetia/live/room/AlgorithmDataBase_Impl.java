package com.dorbetia.live.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorbetia.live.sa.dao.AlgorithmDAO;
import com.dorbetia.live.sa.dao.AlgorithmDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlgorithmDataBase_Impl extends AlgorithmDataBase {
  private volatile AlgorithmDAO _algorithmDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `cover_show_event_2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `room_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `visible_time` INTEGER NOT NULL, `complete_visible_time` INTEGER NOT NULL, `out_of_visible_time` INTEGER NOT NULL, `uid` TEXT NOT NULL, `show_tab` TEXT NOT NULL, `position` INTEGER NOT NULL, `status` INTEGER NOT NULL, `event` TEXT, `is_offline_report` INTEGER NOT NULL, `_key` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cover_click_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `click_time` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c71e3a5b9d2f4e6a8b0c1d3f5a7e9b2d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `cover_show_event_2`");
        db.execSQL("DROP TABLE IF EXISTS `cover_click_event`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsCoverShowEvent = new HashMap<String, TableInfo.Column>(13);
        _columnsCoverShowEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverShowEvent.put("room_id", new TableInfo.Column("room_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverShowEvent.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverShowEvent.put("visible_time", new TableInfo.Column("visible_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverShowEvent.put("complete_visible_time", new TableInfo.Column("complete_visible_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverShowEvent.put("out_of_visible_time", new TableInfo.Column("out_of_visible_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverShowEvent.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverShowEvent.put("show_tab", new TableInfo.Column("show_tab", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverShowEvent.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverShowEvent.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverShowEvent.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverShowEvent.put("is_offline_report", new TableInfo.Column("is_offline_report", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverShowEvent.put("_key", new TableInfo.Column("_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoverShowEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoverShowEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoverShowEvent = new TableInfo("cover_show_event_2", _columnsCoverShowEvent, _foreignKeysCoverShowEvent, _indicesCoverShowEvent);
        final TableInfo _existingCoverShowEvent = TableInfo.read(db, "cover_show_event_2");
        if (!_infoCoverShowEvent.equals(_existingCoverShowEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "cover_show_event_2(com.dorbetia.live.sa.bean.CoverShowEvent).\n"
                  + " Expected:\n" + _infoCoverShowEvent + "\n"
                  + " Found:\n" + _existingCoverShowEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsCoverClickEvent = new HashMap<String, TableInfo.Column>(3);
        _columnsCoverClickEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverClickEvent.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverClickEvent.put("click_time", new TableInfo.Column("click_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoverClickEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoverClickEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoverClickEvent = new TableInfo("cover_click_event", _columnsCoverClickEvent, _foreignKeysCoverClickEvent, _indicesCoverClickEvent);
        final TableInfo _existingCoverClickEvent = TableInfo.read(db, "cover_click_event");
        if (!_infoCoverClickEvent.equals(_existingCoverClickEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "cover_click_event(com.dorbetia.live.sa.bean.CoverClickEvent).\n"
                  + " Expected:\n" + _infoCoverClickEvent + "\n"
                  + " Found:\n" + _existingCoverClickEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c71e3a5b9d2f4e6a8b0c1d3f5a7e9b2d", "e5b7d9f1a3c2e4b6d8f0a2c4e6b8d1f3");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cover_show_event_2","cover_click_event");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cover_show_event_2`");
      _db.execSQL("DELETE FROM `cover_click_event`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlgorithmDAO.class, AlgorithmDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AlgorithmDAO getAlgorithmDAO() {
    if (_algorithmDAO != null) {
      return _algorithmDAO;
    } else {
      synchronized(this) {
        if(_algorithmDAO == null) {
          _algorithmDAO = new AlgorithmDAO_Impl(this);
        }
        return _algorithmDAO;
      }
    }
  }
}
