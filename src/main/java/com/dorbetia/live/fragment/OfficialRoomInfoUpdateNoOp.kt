/*
 * A singleton callback taking no arguments whose invoke does nothing at all.
 */
package com.dorbetia.live.fragment

private object OfficialRoomInfoUpdateNoOp
    : () -> Unit {
    override fun invoke() {}
}
