/*
 * Wraps the fragment's showPkPropDialog call as a no-argument callback.
 */
package com.dorbetia.live.fragment

private class ShowPkPropDialog(
    private val fragment: LiveDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showPkPropDialog()
    }
}
