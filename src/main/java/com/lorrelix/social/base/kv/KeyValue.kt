/*
 * Room row holding one stored value; the key alone is primary, so each key keeps one type.
 */
package com.lorrelix.social.base.kv

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "key_value")
data class KeyValue(
	@PrimaryKey
	var key: String,
	@ColumnInfo(name = "kv_type")
	var type: String,
	@ColumnInfo(name = "kv_value")
	var value: String
)
