/*
 * Returns the builder's fragment isAnchor() result each time it is invoked.
 */
package com.dorbetia.live.fragment.debug

class AnchorCheck(private val builder: UiActionDebugDialog.Builder) : () -> Boolean {
    override fun invoke(): Boolean {
        return builder.fragment.isAnchor()
    }
}
