/*
 * Wraps the fragment's showAnchorLinkDialog call as a no-argument callback.
 */
package com.dorbetia.live.fragment

private class ShowAnchorLinkDialog(
    private val fragment: LiveDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showAnchorLinkDialog()
    }
}
