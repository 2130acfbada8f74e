/*
 * Suspends the calling coroutine until an identity is picked in a dialog shown on the UI thread,
 * then returns the chosen AccountItem.
 */
package com.dorbetia.live.party.dialog

import com.dorbetia.live.base.bean.room.AccountItem
import com.blankj.utilcode.util.ThreadUtils
import kotlin.coroutines.suspendCoroutine

suspend fun selectAudienceRole(builder: PartyDebugDialog.Builder): AccountItem =
    suspendCoroutine { continuation ->
        ThreadUtils.runOnUiThread(
            AudienceRoleRunnable(continuation, builder)
        )
    }
