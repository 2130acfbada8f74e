/*
 * Wraps a list position into a layout-change log line that is formatted only when invoked.
 */
package com.dorbetia.feedback.activity

internal class LayoutChangeLogMessage(
    private val position: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return "onLayoutChange: position=${position}"
    }
}
