/*
 * Turns a permission result callback into a coroutine result, resuming the continuation with true
 * only when all permissions were granted.
 */
package com.dorbetia.live.ktv.ui

import com.dorbetia.live.base.utils.rx.CompliancePermission
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class CheckPermissionCallback(
    private val continuation: Continuation<Boolean>
) : (CompliancePermission.OnPermissionResult) -> Unit {
    /**
     * Call this at most once per continuation, since each call resumes it.
     */
    override fun invoke(result: CompliancePermission.OnPermissionResult) {
        if (!result.allGranted) {
            continuation.resume(false)
        } else {
            continuation.resume(true)
        }
    }
}
