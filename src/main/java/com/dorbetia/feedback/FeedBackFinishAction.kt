/*
 * Callable action that finishes the given feedback activity, just like the dismiss action.
 */
package com.dorbetia.feedback

internal class FeedBackFinishAction(
    private val activity: FeedBackActivity
) : () -> Unit {
    override fun invoke() = activity.finish()
}
