/*
 * Typed JSONObject setters that key each value by the SaCol's colName, overwriting any existing
 * value under that key.
 */
@file:JvmName("SaColKt")

package com.dorbetia.live.push.base.bean.sa

import org.json.JSONObject

fun JSONObject.putInt(saCol: SaCol, value: Int) {
    put(saCol.colName, value)
}

fun JSONObject.putLong(saCol: SaCol, value: Long) {
    put(saCol.colName, value)
}

fun JSONObject.putString(saCol: SaCol, value: String) {
    put(saCol.colName, value)
}
