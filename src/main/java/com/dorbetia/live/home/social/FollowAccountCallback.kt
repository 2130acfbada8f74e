/*
 * Follows the stored account through SirdaxCallbackImpl, passing false and the result block, when
 * invoked with true.
 */
package com.dorbetia.live.home.social

internal class FollowAccountCallback(
        private val impl: SirdaxCallbackImpl,
        private val accountId: String,
        private val block: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isHost: Boolean) {
        // On false nothing runs, so block is never called.
        if (isHost) {
           impl.followImpl(accountId, false, block)
        }
    }
}
