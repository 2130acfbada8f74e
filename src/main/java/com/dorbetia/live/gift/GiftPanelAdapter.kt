/*
 * Backs a ViewPager2 of gift panels, with one page fragment per panel, keyed by panel id. setItems
 * replaces the panel list. Gift lists are cached per panel id so that pages created later start
 * with them. Live pages are reached through weak references, so updateGift and removeGift return
 * false when no page is held for that panel.
 */
package com.dorbetia.live.gift

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dorbetia.live.bean.gift.Gift

import java.lang.ref.WeakReference

class GiftPanelAdapter(
    fm: Fragment,
    private val roomId: Int,
    private val targetRoomId: Int,
    private val isPortrait: Boolean,
    private val listener: GiftPanelFragment.Listener,
) : FragmentStateAdapter(fm) {

    companion object {
        const val TAG = "GiftPanelAdapter"
    }

    private val items: MutableList<GiftUtils.GiftPanel> = mutableListOf()

    private val giftSparseArray = SparseArray<List<Gift>>()

    /**
     * A lookup yields null once the fragment has been collected, and callers then fall back to
     * doing nothing or returning false.
     */
    private val fragments = SparseArray<WeakReference<GiftPanelFragment>>()

    fun setItems(items: List<GiftUtils.GiftPanel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setGiftList(id: Int, gifts: List<Gift>, tag: String) {
        giftSparseArray.put(id, gifts)
        // Cached even when no page exists yet, so createFragment can apply the list later.
        fragments.get(id)?.get()?.setGift(gifts, true, "${tag}-setGiftList")
    }

    fun getGiftList(id: Int): List<Gift>? {
        return giftSparseArray.get(id)
    }

    fun updateGift(id: Int, giftId: Int): Boolean {
        return fragments.get(id)?.get()?.updateGift(giftId) ?: false
    }

    fun removeGift(panelId: Int, giftId: Int): Boolean {
        return fragments.get(panelId)?.get()?.removeGift(giftId) ?: false
    }

    override fun getItemCount(): Int = items.size

    /**
     * Panel ids act as stable item ids, and containsItem must match them so existing pages are
     * kept.
     */
    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun containsItem(itemId: Long): Boolean = items.any { it.id.toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val panelId = items[position].id
        val gifts = giftSparseArray.get(panelId)
        // Panel id 16 gives a normal page, 17 a fans page and 18 a noble page; every other id, for
        // example 3, gives a packet page.
        return when (panelId) {
            17 -> {
                FansGiftFragment.newInstance(roomId, isPortrait, targetRoomId)
            }
            18 -> {
                NobleGiftFragment.newInstance(roomId, isPortrait, targetRoomId)
            }
            16 -> {
                NormalGiftFragment.newInstance(roomId, isPortrait, targetRoomId)
            }
            else -> {
                PacketGiftFragment.newInstance(roomId, isPortrait, targetRoomId)
            }
        }.apply {
            listener = this@GiftPanelAdapter.listener
            if (gifts != null) {
                setGift(
                    gifts,
                    GiftUtils.selectGiftId != -1,
                    "createFragment"
                )
            }
            // Registers the page so later gift calls for this panel reach it, replacing any
            // earlier entry.
            fragments.put(panelId, WeakReference(this))
        }
    }
}
