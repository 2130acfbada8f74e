/*
 * Moves the party manager dialog's pager to the tab holding its can-invite list fragment.
 */
package com.dorbetia.live.party.dialog

import com.dorbetia.live.base.utils.LogManager
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class InviteToApplyListAction(private val dialog: PartyManagerDialog) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // The position comes from the fragment's place in the shared fragments list, and indexOf
        // gives -1 when it is absent.
        val index: Int = dialog.fragments.indexOf(dialog.partyCanInviteListFragment)
        LogManager.d(dialog.TAG) { "toInvite: setCurrentItem $index" }
        dialog.binding.viewPager.currentItem = index
    }
}
