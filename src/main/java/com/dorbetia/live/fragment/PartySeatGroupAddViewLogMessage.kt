/*
 * Supplies a constant log message string, returning the same text on every call.
 */
package com.dorbetia.live.fragment

private object PartySeatGroupAddViewLogMessage : () -> String {
    override fun invoke(): String {
        return "getPartySeatGroupBinding1: layoutPartyContainer.addView"
    }
}
