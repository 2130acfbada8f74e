/*
 * Requests the user detail again only while isLogin holds true; null or false skips it.
 */
package com.lorrelix.social.xjfad.manager

/**
 * 已登录时重新请求用户详情
 */
internal suspend fun AccountManager.accountManagerInitCheck() {
    if (isLogin.value == true) {
        requestDetail()
    }
}
