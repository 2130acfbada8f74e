/*
 * Debug helper that, through reflection on IMManager, gets its SharedPreferences when first used;
 * clear() wipes every key with a synchronous commit.
 */
package com.im.utils

import android.content.SharedPreferences

import com.blankj.utilcode.util.ReflectUtils
import com.lorrelix.social.im.IMManager

object ImDebug {
    private val sp: SharedPreferences = ReflectUtils.reflect(IMManager).method("getSp").get()
    private val MIGRATE_SUCCESS_FLAG_KEY: String = ReflectUtils.reflect(IMManager).field("MIGRATE_SUCCESS_FLAG_KEY").get()

    fun clear() {
        sp.edit().clear().commit()
    }
}
