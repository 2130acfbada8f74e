/*
 * Shows one page of up to ten emoji in fixed slots and reports taps. setup stores the page and
 * loads each slot's image. The click listeners are set once in init and read the stored page at
 * tap time, so a recycled holder reports the emoji of its current page.
 */
package com.dorbetia.live.room.seatemoji

import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.image.ZpImageUtils
import com.dorbetia.image.request.Request
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.databinding.ItemBigEmojiBinding
import com.dorbetia.live.databinding.ItemSeatEmojiPageBinding
import com.dorbetia.network.api.EmoticonItem
import com.dorbetia.resource.R

class VH(
    val binding: ItemSeatEmojiPageBinding,
    val onClick: (EmoticonItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Slot order matches the index into the page's items, so slot i shows items[i].
     */
    private val seats = ArrayList<ItemBigEmojiBinding>()
    private var pageItem: EmojiPageItem? = null

    init {
        seats += binding.emoji1
        seats += binding.emoji2
        seats += binding.emoji3
        seats += binding.emoji4
        seats += binding.emoji5
        seats += binding.emoji6
        seats += binding.emoji7
        seats += binding.emoji8
        seats += binding.emoji9
        seats += binding.emoji10
        seats.forEachIndexed { i, binding ->
            binding.root.setAntiShakeListener {
                // A tap on a slot past the page's item count, or before setup, does nothing.
                pageItem?.items?.getOrNull(i)?.let {
                    onClick(it)
                }
            }
        }
    }

    fun setup(page: EmojiPageItem) {
        pageItem = page
        seats.forEachIndexed { i, binding ->
            val emoji = page.items.getOrNull(i)
            if (emoji != null) {
                ZpImageUtils.load(
                    binding.ivPreview, emoji.sm, Request.none,
                    placeholderId = R.drawable.ic_big_emoji_item_placehold,
                    errorId = R.drawable.ic_big_emoji_item_placehold
                )
            } else {
                // Clears an empty slot so a recycled holder shows no image left over from an
                // earlier page.
                binding.ivPreview.clear()
            }
        }
    }

}
