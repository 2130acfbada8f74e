/*
 * Process-wide key-value store on Room. set saves a value as text tagged with its simple class
 * name. get looks the value up by key plus the default's class name and converts the text back to
 * that type. A row written under another class, or text that cannot be parsed, yields the default.
 */
package com.lorrelix.social.base.kv

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.gson.Gson

import com.dorbetia.android.GlobalContext

@Database(
	entities = [KeyValue::class],
	version = 1
)
abstract class KvStore : RoomDatabase() {
	abstract fun dao(): KeyValueDao

	companion object {
		/**
		 * Built on first use; queries on the main thread are allowed, so each call here runs
		 * synchronously on the caller's thread.
		 */
		val database: KvStore by lazy {
			Room.databaseBuilder(
				GlobalContext.get(),
				KvStore::class.java,
				"key_value_database.db"
			)
				.allowMainThreadQueries()
				.build()
		}

		fun getString(key: String, type: String, defaultValue: String = ""): String {
			return database.dao().get(key, type) ?: defaultValue
		}

		/**
		 * Stored under the value's simple class name, the type get() looks it up by; strings and
		 * primitives as their text, anything else as JSON.
		 */
		fun <T : Any> set(key: String, value: T) {
			val text = when (value) {
				is String, is Boolean, is Int, is Float, is Double -> value.toString()
				else -> Gson().toJson(value)
			}
			database.dao().insertReplace(KeyValue(key, value::class.simpleName ?: "", text))
		}

		fun remove(key: String) {
			 database.dao().remove(key)
		}

		@Suppress("IMPLICIT_CAST_TO_ANY")
		fun <T : Any> get(key: String, defaultValue: T): T {
			return database.dao().get(key, defaultValue::class.simpleName ?: "")
				?.run {
					// A parse failure, such as "abc" read for an Int default, becomes null and so
					// returns the default.
					kotlin.runCatching {
						when (defaultValue) {
							is String -> this
							is Boolean -> toBoolean()
							is Int -> toInt()
							is Float -> toFloat()
							is Double -> toDouble()
							else -> Gson().fromJson(this, defaultValue::class.java)
						} as T
					}.getOrNull()
				} ?: defaultValue
		}
	}
}
