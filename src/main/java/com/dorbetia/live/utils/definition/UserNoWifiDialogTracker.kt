/*
 * Records the outcome of the user's no-Wi-Fi dialog, choosing a result tag from the confirm flag
 * and the current-to-target level pair.
 */
package com.dorbetia.live.utils.definition

import com.dorbetia.live.push.base.DefinitionLevel

internal class UserNoWifiDialogTracker(private val curr: DefinitionLevel, private val level: DefinitionLevel) : Function1<Boolean, Unit> {
    override fun invoke(confirm: Boolean) {
        // A decline is recorded as FailedWithNoWiFi, whatever the levels.
        if (!confirm) {
            UserDefinitionUtil.settingsClick(DefinitionResult.FailedWithNoWiFi, curr, level)
        } else {
            // A confirm is recorded only for upward moves; for example, curr Normal and level
            // VeryHigh gives L_TO_H, while downward or same-level pairs record nothing.
            when {
                curr.isHigh() && (level.isVeryHigh()) -> UserDefinitionUtil.settingsClick(DefinitionResult.M_TO_H, curr, level)
                curr.isNormal() && (level.isHigh()) -> UserDefinitionUtil.settingsClick(DefinitionResult.L_TO_M, curr, level)
                curr.isNormal() && (level.isVeryHigh()) -> UserDefinitionUtil.settingsClick(DefinitionResult.L_TO_H, curr, level)
            }
        }
    }
}
