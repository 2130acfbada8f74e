/*
 * Feeds the dialog's fragments list to its ViewPager2, so page count and page order follow that
 * list.
 */
package com.dorbetia.live.party.dialog

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PartyManagerFragmentsAdapter(private val dialog: PartyManagerDialog) :
    FragmentStateAdapter(dialog) {
    override fun getItemCount(): Int = dialog.fragments.size

    override fun createFragment(position: Int): Fragment = dialog.fragments[position]
}
