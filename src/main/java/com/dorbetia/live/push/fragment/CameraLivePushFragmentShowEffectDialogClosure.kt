/*
 * Supplies the fixed message showEffectDialog each time it is invoked.
 */
package com.dorbetia.live.push.fragment

internal object CameraLivePushFragmentShowEffectDialogClosure : () -> Any {
    override fun invoke(): Any {
        return "showEffectDialog"
    }
}
