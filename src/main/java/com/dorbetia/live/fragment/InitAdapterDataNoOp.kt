/*
 * A singleton callback taking no arguments whose invoke does nothing at all.
 */
package com.dorbetia.live.fragment

private object InitAdapterDataNoOp : () -> Unit {
    override fun invoke() {}
}
