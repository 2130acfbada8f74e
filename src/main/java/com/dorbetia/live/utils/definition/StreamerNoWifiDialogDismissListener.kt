/*
 * Dismiss callback that clears StreamerDefinitionUtil's confirmDialogShowing flag.
 */
package com.dorbetia.live.utils.definition

internal object StreamerNoWifiDialogDismissListener : Function0<Unit> {
    override fun invoke() {
        StreamerDefinitionUtil.confirmDialogShowing = false
    }
}
