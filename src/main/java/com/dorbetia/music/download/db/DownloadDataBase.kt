/*
 * Room database holding the download cache table, with Converters applied to its list columns.
 */
package com.dorbetia.music.download.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dorbetia.music.download.DownloadCacheItem
import com.blankj.utilcode.util.Utils

@Database(entities = [DownloadCacheItem::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class DownloadDataBase : RoomDatabase() {
    abstract val downloadDao: DownloadDao

    companion object {
        /**
         * Built once when the companion loads, using the application context; when the schema
         * version changes and no migration exists, the stored rows are dropped.
         */
        val db: DownloadDataBase = Room.databaseBuilder(
            Utils.getApp(),
            DownloadDataBase::class.java,
            "music_download.db"
        ).fallbackToDestructiveMigration().build()
    }
}
