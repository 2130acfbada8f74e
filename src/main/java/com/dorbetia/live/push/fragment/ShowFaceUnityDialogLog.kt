/*
 * Supplies, on demand, the constant log message showFaceUnityDialog.
 */
package com.dorbetia.live.push.fragment

private object ShowFaceUnityDialogLog: () -> String {
    override fun invoke(): String {
        return "showFaceUnityDialog"
    }
}
