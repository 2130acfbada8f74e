/*
 * Marks stored show events as completely visible. It loads them by key and stamps the current time
 * on any that have no stamp yet. It then logs them through AlgorithmEventUtils.debug, passes them
 * to check, and writes them back. Calling invoke runs all of this.
 */
package com.dorbetia.live.sa.utils

internal class NewCompleteVisibleUpdate(
    private val keys: Array<String>
) : () -> Unit {
    override fun invoke() = updateCompleteVisible()

    fun updateCompleteVisible() {
        AlgorithmEventUtils.dao.queryByKeys(keys).apply {
            for (item in this) {
                // Zero or a negative value means no stamp yet, so an earlier first stamp is kept
                // rather than overwritten.
                if (item.completeVisibleTime <= 0) {
                    item.completeVisibleTime = System.currentTimeMillis()
                }
            }
            AlgorithmEventUtils.debug(NewCompleteVisibleUpdateLog(this))
            AlgorithmEventUtils.check("onNewCompleteVisible", this)
            // When none of the keys matched a stored row, the update call is skipped.
            if (this.isNotEmpty()) {
                AlgorithmEventUtils.dao.update(*this.toTypedArray())
            }
        }
    }
}
