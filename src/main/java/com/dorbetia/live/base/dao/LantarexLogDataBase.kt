package com.dorbetia.live.base.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dorbetia.live.base.utils.BaseUtils

/**
 * SQLite store of the Lantarex logs not yet uploaded.
 */
class LantarexLogDataBase private constructor(context: Context) :
    SQLiteOpenHelper(context, NAME, null, VERSION) {

    private val dao = LantarexLogDAO(this)

    fun getLantarexLogDAO(): LantarexLogDAO = dao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS ${LantarexLogDAO.TABLE} (" +
                    "${LantarexLogDAO.COLUMN_ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "${LantarexLogDAO.COLUMN_EVENT} TEXT NOT NULL, " +
                    "${LantarexLogDAO.COLUMN_TIME} INTEGER NOT NULL, " +
                    "${LantarexLogDAO.COLUMN_JSON} TEXT NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS ${LantarexLogDAO.TABLE}")
        onCreate(db)
    }

    companion object {
        private const val NAME = "lantarex_log.db"
        private const val VERSION = 1

        @Volatile
        private var instance: LantarexLogDataBase? = null

        @JvmStatic
        fun getDb(): LantarexLogDataBase {
            return instance ?: synchronized(this) {
                instance ?: LantarexLogDataBase(BaseUtils.getContext().applicationContext).also { instance = it }
            }
        }
    }
}
