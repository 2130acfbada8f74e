/*
 * Turns a yes/no dialog outcome into a settings-click record for StreamerDefinitionUtil, with the
 * current and target levels fixed when it is built.
 */
package com.dorbetia.live.utils.definition

import com.dorbetia.live.push.base.DefinitionLevel

internal class StreamerNoWifiDialogTracker(private val curr: DefinitionLevel, private val level: DefinitionLevel) : Function1<Boolean, Unit> {
    override fun invoke(confirm: Boolean) {
        // The result tag is FailedWithNoWiFi for both answers; only the confirm flag differs.
        StreamerDefinitionUtil.settingsClickWithNetwork(
            curr = curr,
            targetLevel = level,
            confirm = confirm,
            result = DefinitionResult.FailedWithNoWiFi
        )
    }
}
