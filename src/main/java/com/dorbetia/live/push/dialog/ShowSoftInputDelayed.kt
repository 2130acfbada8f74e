/*
 * Suspends for 200 ms, then asks the search dialog to show the soft keyboard.
 */
package com.dorbetia.live.push.dialog

import kotlinx.coroutines.delay

internal suspend fun SearchCallableDialog.showSoftInputDelayed() {
    delay(200L)
    showSoftInput()
}
