/*
 * Refreshes the custom home tab on login or logout and ignores every other event.
 */
package com.dorbetia.live.home.manager

import com.dorbetia.app.event.AppEvent

internal class LoginEventHandler {
    suspend fun onEvent(event: AppEvent) {
        if (event == AppEvent.OnLogin || event == AppEvent.OnLogout) {
            HomeTabManager.updateCustomTab()
        }
    }
}
