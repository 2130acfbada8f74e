package com.dorbetia.live.utils.definition

/**
 * Dismiss listener: it clears the viewer's dialog guard on any close.
 */
internal object UserDefinitionUtilShowNoWifiDialog3 : Function0<Unit> {
    override fun invoke() {
        UserDefinitionUtil.confirmDialogShowing = false
    }
}
