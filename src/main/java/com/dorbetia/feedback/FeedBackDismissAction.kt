/*
 * Callable action that finishes the given feedback activity when invoked.
 */
package com.dorbetia.feedback

internal class FeedBackDismissAction(
    private val activity: FeedBackActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
