/*
 * Suspends while fetching the service user for the view model's uid.
 */
package com.lorrelix.social.live

class UserDefLoader(
    private val model: LiveChatViewModel,
) {
    suspend fun load() = LiveUserManager.getServiceUser(model.uid)
}
