/*
 * Defines the Room database file Live.db at schema version 3, with three entity tables and their
 * DAOs, and holds one shared instance built on the application from Utils.getApp(). A private
 * holder object declares two migrations and then builds the database with them. An older file is
 * therefore upgraded step by step instead of failing to open. allowMainThreadQueries lets DAO
 * calls run on the UI thread without Room's main-thread check throwing.
 */
package com.dorbetia.live.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorbetia.live.room.dao.LiveFollowGuideCountDao
import com.dorbetia.live.room.dao.LiveReceiveRedpaperDao
import com.dorbetia.live.room.dao.LiveWatchRecordDao
import com.dorbetia.live.room.entity.LiveFollowGuideCount
import com.dorbetia.live.room.entity.LiveReceiveRedpaper
import com.dorbetia.live.room.entity.LiveWatchRecord
import com.blankj.utilcode.util.Utils

/**
 * exportSchema is false, so Room writes no schema JSON. Raising version needs a matching Migration
 * added to the builder.
 */
@Database(
    entities = [LiveWatchRecord::class,
        LiveFollowGuideCount::class,LiveReceiveRedpaper::class], version = 3, exportSchema = false
)
abstract class LiveDataBase : RoomDatabase() {

    abstract val liveWatchRecordDao: LiveWatchRecordDao

    abstract val liveFollowGuideCountDao: LiveFollowGuideCountDao

    abstract val liveReceiveRedpaperDao: LiveReceiveRedpaperDao

    /**
     * instance reads the holder's database, so every caller gets the same object.
     */
    companion object {
        val instance: LiveDataBase = Single.sin
    }

    private object Single {
        /**
         * Adds the guide count table keyed by the pair accountId and curDay. Its columns must
         * match the LiveFollowGuideCount entity, or Room's schema check fails on open.
         */
        val migration1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                println("migrate============" + database.version)
                database.execSQL(
                    "CREATE TABLE LiveFollowGuideCount(accountId TEXT NOT NULL," +
                            "curDay INTEGER NOT NULL DEFAULT 0," +
                            "count INTEGER NOT NULL DEFAULT 0," +
                            "constraint countKey primary key(accountId,curDay))"
                )
            }
        }

        /**
         * Adds the LiveReceiveRedpaper table keyed by id. A file at version 1 runs migration1_2
         * and then this one to reach version 3.
         */
        val migration2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                println("migrate============" + database.version)
                database.execSQL(
                    "CREATE TABLE LiveReceiveRedpaper(id TEXT NOT NULL," +
                            "roomId INTEGER NOT NULL DEFAULT 0," +
                            "startTime INTEGER NOT NULL DEFAULT 0," +
                            "endTime INTEGER NOT NULL DEFAULT 0," +
                            "primary key(id))"
                )
            }
        }

        // Built after the migrations above so they are initialized
        val sin: LiveDataBase = Room.databaseBuilder(Utils.getApp(), LiveDataBase::class.java, "Live.db")
            .allowMainThreadQueries()
            .addMigrations(migration1_2,migration2_3).build()
    }
}
