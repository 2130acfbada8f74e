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

import com.dorbetia.live.room.dao.LiveFollowGuideCountDao;
import com.dorbetia.live.room.dao.LiveFollowGuideCountDao_Impl;
import com.dorbetia.live.room.dao.LiveReceiveRedpaperDao;
import com.dorbetia.live.room.dao.LiveReceiveRedpaperDao_Impl;
import com.dorbetia.live.room.dao.LiveWatchRecordDao;
import com.dorbetia.live.room.dao.LiveWatchRecordDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveDataBase_Impl extends LiveDataBase {
  private volatile LiveWatchRecordDao _liveWatchRecordDao;

  private volatile LiveFollowGuideCountDao _liveFollowGuideCountDao;

  private volatile LiveReceiveRedpaperDao _liveReceiveRedpaperDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `live_watch_record` (`room_id` INTEGER NOT NULL, `cover` TEXT NOT NULL, `title` TEXT NOT NULL, `name` TEXT NOT NULL, `account_id` TEXT NOT NULL, `created_time01` INTEGER NOT NULL, `is_online` INTEGER NOT NULL, `is_followed` INTEGER NOT NULL, `is_my_fan` INTEGER NOT NULL, PRIMARY KEY(`created_time01`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `live_follow_guide_count` (`account_id` TEXT NOT NULL, `cur_day` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`account_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_LiveReceiveRedpaper` (`id` TEXT NOT NULL, `roomId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a1c0f2e8b7d4c3a9e6f1b2d0c8a7e4f')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `live_watch_record`");
        db.execSQL("DROP TABLE IF EXISTS `live_follow_guide_count`");
        db.execSQL("DROP TABLE IF EXISTS `t_LiveReceiveRedpaper`");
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
        final HashMap<String, TableInfo.Column> _columnsLiveWatchRecord = new HashMap<String, TableInfo.Column>(9);
        _columnsLiveWatchRecord.put("room_id", new TableInfo.Column("room_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveWatchRecord.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveWatchRecord.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveWatchRecord.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveWatchRecord.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveWatchRecord.put("created_time01", new TableInfo.Column("created_time01", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveWatchRecord.put("is_online", new TableInfo.Column("is_online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveWatchRecord.put("is_followed", new TableInfo.Column("is_followed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveWatchRecord.put("is_my_fan", new TableInfo.Column("is_my_fan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveWatchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveWatchRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveWatchRecord = new TableInfo("live_watch_record", _columnsLiveWatchRecord, _foreignKeysLiveWatchRecord, _indicesLiveWatchRecord);
        final TableInfo _existingLiveWatchRecord = TableInfo.read(db, "live_watch_record");
        if (!_infoLiveWatchRecord.equals(_existingLiveWatchRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "live_watch_record(com.dorbetia.live.room.entity.LiveWatchRecord).\n"
                  + " Expected:\n" + _infoLiveWatchRecord + "\n"
                  + " Found:\n" + _existingLiveWatchRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsLiveFollowGuideCount = new HashMap<String, TableInfo.Column>(3);
        _columnsLiveFollowGuideCount.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveFollowGuideCount.put("cur_day", new TableInfo.Column("cur_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveFollowGuideCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveFollowGuideCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveFollowGuideCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveFollowGuideCount = new TableInfo("live_follow_guide_count", _columnsLiveFollowGuideCount, _foreignKeysLiveFollowGuideCount, _indicesLiveFollowGuideCount);
        final TableInfo _existingLiveFollowGuideCount = TableInfo.read(db, "live_follow_guide_count");
        if (!_infoLiveFollowGuideCount.equals(_existingLiveFollowGuideCount)) {
          return new RoomOpenHelper.ValidationResult(false, "live_follow_guide_count(com.dorbetia.live.room.entity.LiveFollowGuideCount).\n"
                  + " Expected:\n" + _infoLiveFollowGuideCount + "\n"
                  + " Found:\n" + _existingLiveFollowGuideCount);
        }
        final HashMap<String, TableInfo.Column> _columnsLiveReceiveRedpaper = new HashMap<String, TableInfo.Column>(4);
        _columnsLiveReceiveRedpaper.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveReceiveRedpaper.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveReceiveRedpaper.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveReceiveRedpaper.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveReceiveRedpaper = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveReceiveRedpaper = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveReceiveRedpaper = new TableInfo("t_LiveReceiveRedpaper", _columnsLiveReceiveRedpaper, _foreignKeysLiveReceiveRedpaper, _indicesLiveReceiveRedpaper);
        final TableInfo _existingLiveReceiveRedpaper = TableInfo.read(db, "t_LiveReceiveRedpaper");
        if (!_infoLiveReceiveRedpaper.equals(_existingLiveReceiveRedpaper)) {
          return new RoomOpenHelper.ValidationResult(false, "t_LiveReceiveRedpaper(com.dorbetia.live.room.entity.LiveReceiveRedpaper).\n"
                  + " Expected:\n" + _infoLiveReceiveRedpaper + "\n"
                  + " Found:\n" + _existingLiveReceiveRedpaper);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5a1c0f2e8b7d4c3a9e6f1b2d0c8a7e4f", "9c2e7b1a4d6f8e0c3b5a7d9f1e2c4b6a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "live_watch_record","live_follow_guide_count","t_LiveReceiveRedpaper");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `live_watch_record`");
      _db.execSQL("DELETE FROM `live_follow_guide_count`");
      _db.execSQL("DELETE FROM `t_LiveReceiveRedpaper`");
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
    _typeConvertersMap.put(LiveWatchRecordDao.class, LiveWatchRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiveFollowGuideCountDao.class, LiveFollowGuideCountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiveReceiveRedpaperDao.class, LiveReceiveRedpaperDao_Impl.getRequiredConverters());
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
  public LiveWatchRecordDao getLiveWatchRecordDao() {
    if (_liveWatchRecordDao != null) {
      return _liveWatchRecordDao;
    } else {
      synchronized(this) {
        if(_liveWatchRecordDao == null) {
          _liveWatchRecordDao = new LiveWatchRecordDao_Impl(this);
        }
        return _liveWatchRecordDao;
      }
    }
  }

  @Override
  public LiveFollowGuideCountDao getLiveFollowGuideCountDao() {
    if (_liveFollowGuideCountDao != null) {
      return _liveFollowGuideCountDao;
    } else {
      synchronized(this) {
        if(_liveFollowGuideCountDao == null) {
          _liveFollowGuideCountDao = new LiveFollowGuideCountDao_Impl(this);
        }
        return _liveFollowGuideCountDao;
      }
    }
  }

  @Override
  public LiveReceiveRedpaperDao getLiveReceiveRedpaperDao() {
    if (_liveReceiveRedpaperDao != null) {
      return _liveReceiveRedpaperDao;
    } else {
      synchronized(this) {
        if(_liveReceiveRedpaperDao == null) {
          _liveReceiveRedpaperDao = new LiveReceiveRedpaperDao_Impl(this);
        }
        return _liveReceiveRedpaperDao;
      }
    }
  }
}
