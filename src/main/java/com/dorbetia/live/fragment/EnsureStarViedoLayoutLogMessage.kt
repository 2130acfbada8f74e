/*
 * Supplies a constant log message string, returning the same text on every call.
 */
package com.dorbetia.live.fragment

private object EnsureStarViedoLayoutLogMessage : () -> String {
    override fun invoke(): String {
        return "ensureStarViedoLayout: []"
    }
}
