package com.dorbetia.live.base.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteOpenHelper
import com.dorbetia.live.base.bean.sa.LantarexLog

/**
 * The log rows waiting to be uploaded, oldest first.
 */
class LantarexLogDAO internal constructor(private val helper: SQLiteOpenHelper) {

    fun insertAll(vararg logs: LantarexLog) {
        val db = helper.writableDatabase
        db.beginTransaction()
        try {
            logs.forEach { log ->
                val values = ContentValues().apply {
                    put(COLUMN_EVENT, log.event)
                    put(COLUMN_TIME, log.time)
                    put(COLUMN_JSON, log.json)
                }
                db.insert(TABLE, null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * At most limit rows, oldest first.
     */
    fun query(limit: Int): List<LantarexLog> {
        val result = ArrayList<LantarexLog>()
        helper.readableDatabase.query(
            TABLE, arrayOf(COLUMN_ID, COLUMN_EVENT, COLUMN_TIME, COLUMN_JSON),
            null, null, null, null, "$COLUMN_ID ASC", limit.toString()
        ).use { cursor ->
            while (cursor.moveToNext()) {
                result.add(
                    LantarexLog(
                        id = cursor.getInt(0),
                        event = cursor.getString(1),
                        time = cursor.getLong(2),
                        json = cursor.getString(3)
                    )
                )
            }
        }
        return result
    }

    fun deleteByIds(ids: Array<Int>) {
        if (ids.isEmpty()) return
        val placeholders = ids.joinToString(",") { "?" }
        helper.writableDatabase.delete(TABLE, "$COLUMN_ID IN ($placeholders)", ids.map { it.toString() }.toTypedArray())
    }

    internal companion object {
        const val TABLE = "lantarex_log"
        const val COLUMN_ID = "id"
        const val COLUMN_EVENT = "event"
        const val COLUMN_TIME = "time"
        const val COLUMN_JSON = "json"
    }
}
