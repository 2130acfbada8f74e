/*
 * Requests user detail only when isLogin holds true; a null value skips it.
 */
package com.lorrelix.social.xjfad.manager

suspend fun requestDetailIfLoggedIn() {
    if (AccountManager.isLogin.value == true) {
        AccountManager.requestDetail()
    }
}
