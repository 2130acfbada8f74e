/*
 * Starts an Activity directly from an Activity context and hands any other context's intent to
 * ActivityUtils.startActivity.
 */
@file:JvmName("ContextExtKt")

package com.dorbetia.live.base.ext

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils

/**
 * 安全跳转Activity
 */
fun Context.safeStartActivity(intent: Intent) {
    when (this) {
        is Activity -> startActivity(intent)
        else -> ActivityUtils.startActivity(intent)
    }
}
