/*
 * Opens the fragment's user card dialog for the string it receives, unchanged.
 */
package com.dorbetia.live.fragment

class MultiPlayOpenUserCardAction(
    private val fragment: LiveDetailPullFragment
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        fragment.openUserCardDialog(it)
    }

}
