/*
 * Dismiss callback that clears UserDefinitionUtil's confirmDialogShowing flag.
 */
package com.dorbetia.live.utils.definition

internal object UserNoWifiDialogDismissListener : Function0<Unit> {
    override fun invoke() {
        UserDefinitionUtil.confirmDialogShowing = false
    }
}
