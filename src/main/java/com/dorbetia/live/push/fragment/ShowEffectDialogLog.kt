/*
 * Supplies, on demand, the constant log message showEffectDialog.
 */
package com.dorbetia.live.push.fragment

private object ShowEffectDialogLog : () -> String {
    override fun invoke(): String {
        return "showEffectDialog"
    }
}
