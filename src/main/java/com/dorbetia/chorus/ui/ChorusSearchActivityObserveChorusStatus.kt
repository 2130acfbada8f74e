/*
 * Collects chorus status updates and finishes the host activity when the function turns inactive;
 * with a null manager or flow, nothing is collected and the call returns at once.
 */
package com.dorbetia.chorus.ui

import com.dorbetia.live.IChorusStatusManager
import kotlinx.coroutines.flow.collectLatest

// Closes the screen once the chorus function gets switched off.
internal suspend fun ChorusSearchActivity.observeChorusStatus(chorusStatusManager: IChorusStatusManager?) {
    chorusStatusManager?.chorusStatusFlow?.collectLatest { chorusStatus ->
        if (chorusStatus.functionInfo.isActive != lastOpenState) {
            lastOpenState = chorusStatus.functionInfo.isActive
            if (!chorusStatus.functionInfo.isActive) {
                finish()
            }
        }
    }
}
