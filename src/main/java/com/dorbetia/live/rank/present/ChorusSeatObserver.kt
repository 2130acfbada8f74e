/*
 * Refreshes the rank dialog's button state each time the chorus seat flow emits a value.
 */
package com.dorbetia.live.rank.present

import com.dorbetia.live.ktv.KTVChorusStatusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ChorusSeatObserver(private val dialog: PresentRankDialog) {
    /**
     * Suspends for as long as the flow keeps emitting, and a newer value cancels a refresh still
     * in progress.
     */
    suspend fun invoke(scope: CoroutineScope) = KTVChorusStatusManager.chorusSeatFlow.collectLatest {
        dialog.updateBtnStatus()
    }
}
