/*
 * Parses a JSON string into T with Gson; for collection or map types a TypeToken passes the
 * reified generic arguments to Gson.
 */
@file:JvmName("KvStoreKt")

package com.lorrelix.social.base.kv

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> String.fromJson(): T {
	return when {
		Collection::class.java.isAssignableFrom(T::class.java) -> {
			Gson().fromJson(this, object : TypeToken<T>() {}.type)
		}
		Map::class.java.isAssignableFrom(T::class.java) -> {
			Gson().fromJson(this, object : TypeToken<T>() {}.type)
		}
		else -> {
			Gson().fromJson(this, T::class.java)
		}
	}
}
