/*
 * Gathers three local identifiers plus a trailing empty string into a list whose positions the
 * login requests read as ids[0], ids[1] and ids[2].
 */
package com.lorrelix.social.xjfad.manager

import android.app.Application
import com.lorrelix.social.base.ext.safeCall
import com.lorrelix.social.xjfad.base.GlobalApp
import com.lorrelix.social.xjfad.utils.Utils

/**
 * read local ids
 */
internal fun AccountManager.accountManagerReadLoginIds(context: Application): List<String> {
    // Order matters: each slot maps to a fixed request argument.
    return listOf(
        safeCall(""){
            Utils.getDeviceUUID(context)
        },
        safeCall(""){
            Utils.getUUIDFromSDCard()
        },
        safeCall(""){
            GlobalApp.getAppLifeUUID()
        },
        ""
    )
}
