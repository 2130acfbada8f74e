/*
 * Finishes the fragment's host activity when invoked; a detached fragment has no activity, so
 * nothing happens.
 */
package com.dorbetia.live.home.profile

class AuditFinishAction(
    private val fragment: LiveProfileFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
