/*
 * Starts an activity from any Context, sending non-Activity contexts through ActivityUtils instead
 * of their own startActivity.
 */
package com.dorbetia.live.base.ext

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils

fun Context.safeStartActivity(intent: Intent) {
    if (this is Activity) {
        startActivity(intent)
    } else {
        ActivityUtils.startActivity(intent)
    }
}
