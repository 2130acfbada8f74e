/*
 * Declares generic Room insert, update and delete operations that each entity DAO inherits.
 * Inserts and updates use REPLACE, so a conflicting row is overwritten instead of raising an
 * error.
 */
package com.dorbetia.live.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao @JvmSuppressWildcards interface BaseDao<T> {
    /**
     * The vararg and single-object overloads write rows the same way; the single form avoids
     * building an array for one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(vararg obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(obj: T)

    @Update(onConflict = OnConflictStrategy.REPLACE) fun update(obj: T)

    @Delete fun delete(vararg obj: T)

    @Delete fun delete(obj: T)

    @Delete fun deleteList(obj: List<T>)

    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insertAll(list: List<T>)
}
