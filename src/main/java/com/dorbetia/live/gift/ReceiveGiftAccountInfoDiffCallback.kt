package com.dorbetia.live.gift

import androidx.recyclerview.widget.DiffUtil
import com.dorbetia.live.gift.GiftSelectReceiverDialog.ReceiveGiftAccountInfo

/**
 * Diff of the gift receiver list: a row is the same receiver when the account id matches, and it
 * is unchanged when every field of the bean is equal.
 */
class ReceiveGiftAccountInfoDiffCallback(
    private val oldList: List<ReceiveGiftAccountInfo>,
    private val newList: List<ReceiveGiftAccountInfo>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
