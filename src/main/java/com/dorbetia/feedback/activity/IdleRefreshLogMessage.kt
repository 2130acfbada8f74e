/*
 * Yields the fixed text "IdleHandler refresh" each time it is invoked as a message function.
 */
package com.dorbetia.feedback.activity

internal object IdleRefreshLogMessage : () -> Any? {
    override fun invoke(): Any? {
        return "IdleHandler refresh"
    }
}
