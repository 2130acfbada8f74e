/*
 * Click handler that opens the medal wall dialog with the account card's icons and id.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.widget.dialog.MedalWallDialog

internal class MedalWallClick(private val account: AccountCard, private val fragment: LiveAccountFragment) : () -> Unit {
    override fun invoke() {
        // isSelf is read at click time, and requireContext throws if the fragment is detached.
        MedalWallDialog.create(account.icons, fragment.isSelf, account.id)
            .show(fragment.requireContext(), "medalWallDialog")
    }
}
