/*
 * Finishes the fragment's host activity, and is skipped while no activity is attached.
 */
package com.dorbetia.live.fragment

private class FinishActivityAction(private val fragment: LiveDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
