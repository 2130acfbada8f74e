/*
 * Mirrors a stream of uids into GrayConfigManager, treating an empty uid as logged out and any
 * other as logged in, and calls onLogin or onLogout only when that state changes.
 */
package com.dorbetia.gray.config

import com.dorbetia.library.log.L
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * 登录流状态监听，处理登录态转换
 */
private suspend fun collectUids(uidFlow: Flow<String>) {
    // A new uid cancels any unfinished handling of the previous one.
    uidFlow.collectLatest { uid ->
        collectUid(uid)
    }
}

private suspend fun collectUid(uid: String) {
    GrayConfigManager.uid = uid
    L.d("GrayConfigManager", "uidFlow.collectLatest: uid=$uid")
    if (uid.isNotEmpty() && GrayConfigManager.isLogin != true) {
        //登录状态发生变化
        GrayConfigManager.isLogin = true
        GrayConfigManager.onLogin()
    } else if (uid.isEmpty() && GrayConfigManager.isLogin != false) {
        GrayConfigManager.isLogin = false
        GrayConfigManager.onLogout()
    }
}
