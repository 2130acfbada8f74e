/*
 * Returns LiveUserManager's service account info for uid, which may be null.
 */
package com.lorrelix.social.live

internal suspend fun LiveChatViewModel.loadUserInfo(): ImAccountInfo? {
    return LiveUserManager.getServiceUser(uid)
}
