/*
 * Refreshes account info, then waits 100 ms before requesting the user detail.
 */
package com.lorrelix.social.xjfad.manager

import kotlinx.coroutines.delay

suspend fun refreshAccountAndDetail() {
    AccountManager.updateAccountInfo()
    // Request detail after 100 ms
    delay(100L)
    AccountManager.requestDetail()
}
