/*
 * A single shared no-argument action that does nothing when invoked.
 */
package com.dorbetia.live.push.fragment

internal object AbsLivePushFragmentOnShareClosure : () -> Unit {
    override fun invoke() {}
}
