/*
 * Room queries on the key_value table: insert that replaces on conflict, lookup by key and type,
 * observable lookup, and delete by key.
 */
package com.lorrelix.social.base.kv

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.lorrelix.social.base.database.BaseDao

@Dao
abstract class KeyValueDao : BaseDao<KeyValue>() {

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract fun insertReplace(obj: KeyValue): Long

	/**
	 * Returns null when the key is missing or its row holds a different type.
	 */
	@Query("SELECT kv_value FROM key_value WHERE `key`=:key AND kv_type =:type")
	abstract fun get(key: String, type: String): String?

	@Query("SELECT kv_value FROM key_value WHERE `key`=:key AND kv_type =:type")
	abstract fun liveData(key: String, type: String): LiveData<String?>

	@Query("DELETE FROM key_value WHERE `key`=:key")
	abstract fun remove(key: String)
}
