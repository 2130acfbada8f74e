/*
 * Login-result callback that runs the stored callback only when invoked with true.
 */
package com.lorrelix.social.weibo

internal class WeiboMessageFragmentRequestLoginClosure(private val callback: () -> Unit): (Boolean) -> Unit{
    override fun invoke(isLogined: Boolean) {
            if (isLogined) {
                callback()
            }
    }
}
