/*
 * A generic Room DAO base for entity T. upsert does an IGNORE insert, then updates the rows whose
 * insert was skipped.
 */
package com.lorrelix.social.base.database

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(obj: List<T>): List<Long>

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun update(obj: T)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun update(obj: List<T>)

    @Delete
    abstract fun delete(obj: T)

    open fun upsert(obj: T) {
        val id = insert(obj)
        // Room returns -1 for a row IGNORE skipped on conflict, so that row gets updated.
        if (id == -1L) {
            update(obj)
        }
    }

    open fun upsert(objList: List<T>) {
        val idList = insert(objList)
        val updateList = mutableListOf<T>()
        // Ids match objList by index: ids [5, -1, 7] update only objList[1].
        for (i in idList.indices) {
            if (idList[i] == -1L) {
                updateList.add(objList[i])
            }
        }
        if (updateList.isEmpty()) {
            return
        }
        update(updateList)
    }
}
