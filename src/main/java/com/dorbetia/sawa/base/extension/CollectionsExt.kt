/*
 * Copies a JSONObject's keys and a SparseArray's values into new Kotlin collections.
 */
package com.dorbetia.sawa.base.extension

import android.util.SparseArray

import androidx.core.util.valueIterator

import org.json.JSONObject

fun JSONObject.keySet(): Set<String> {
    return keys().asSequence().toSet()
}

val <T> SparseArray<T>.values: List<T>
    get() = valueIterator().asSequence().toList()
