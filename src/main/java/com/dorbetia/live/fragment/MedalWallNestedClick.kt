/*
 * Click handler that opens the medal wall dialog, with the same body as MedalWallClick.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.widget.dialog.MedalWallDialog

internal class MedalWallNestedClick(private val account: AccountCard, private val fragment: LiveAccountFragment) : () -> Unit {
    override fun invoke() {
        // isSelf is read at click time, and requireContext throws if the fragment is detached.
        MedalWallDialog.create(account.icons, fragment.isSelf, account.id)
            .show(fragment.requireContext(), "medalWallDialog")
    }
}
