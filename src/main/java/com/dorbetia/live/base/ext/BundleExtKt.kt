/*
 * Stores Booleans in a Bundle as Int 1 or 0, and reading treats only 1 as true.
 */
@file:JvmName("BundleExtKt")

package com.dorbetia.live.base.ext

import android.os.Bundle

/**
 * 保存 Boolean
 */
fun Bundle.putBool(key: String, value: Boolean) {
    putInt(key, if (value) 1 else 0)
}

/**
 * 读取 Boolean
 */
fun Bundle.getBool(key: String, defValue: Boolean): Boolean {
    return getInt(key, if (defValue) 1 else 0) == 1
}
