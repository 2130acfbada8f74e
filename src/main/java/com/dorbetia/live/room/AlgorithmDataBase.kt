/*
 * Defines the Room database of cover show and click events, reached through AlgorithmDAO. The
 * companion builds one shared instance and registers the migration from schema 1 to 2.
 */
package com.dorbetia.live.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorbetia.live.sa.bean.CoverClickEvent
import com.dorbetia.live.sa.bean.CoverShowEvent
import com.dorbetia.live.sa.dao.AlgorithmDAO
import com.blankj.utilcode.util.Utils

@Database(
    entities = [
        CoverShowEvent::class,
        CoverClickEvent::class,
    ],
    exportSchema = true,
    version = 2,
)
abstract class AlgorithmDataBase: RoomDatabase() {
    abstract fun getAlgorithmDAO(): AlgorithmDAO

    companion object {
        /**
         * Upgrading from version 1 runs only this step, which adds the cover_show_event_2 table
         * and leaves existing tables as they are.
         */
        val migration1_2 = object: Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建 cover_show_event_2 表的 SQL 语句
                val createTableSql = "CREATE TABLE cover_show_event_2(id INTEGER NOT NULL,room_id INTEGER NOT NULL DEFAULT 0,category_id INTEGER NOT NULL DEFAULT 0,visible_time INTEGER NOT NULL DEFAULT 0,complete_visible_time INTEGER NOT NULL DEFAULT 0,out_of_visible_time INTEGER NOT NULL DEFAULT 0,_key TEXT NOT NULL,uid TEXT NOT NULL,show_tab TEXT NOT NULL,position INTEGER NOT NULL DEFAULT 0,status INTEGER NOT NULL DEFAULT 0,event TEXT,is_offline_report INTEGER NOT NULL DEFAULT 0,primary key(id))"
                println("migrate============${database.version}")
                // 执行 SQL 语句
                database.execSQL(createTableSql)
            }
        }

        /**
         * Built once when the class is first loaded, using the application context from
         * Utils.getApp(), so the app must be initialised before any access; all callers share this
         * one instance.
         */
        val db: AlgorithmDataBase = Room.databaseBuilder(
            Utils.getApp(),
            AlgorithmDataBase::class.java,
            "algorithm-database-name"
        )
            .addMigrations(migration1_2)
            .build()
    }
}
