/*
 * Returns a callback opening the medal wall for the card's account, flagging whether it matches
 * roomDetail.myId; requireContext is read only when the callback runs.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.base.bean.AccountCard

@JvmSynthetic
internal fun UserCardDialog.showMedalWallFirst(accountCard: AccountCard): () -> Unit {
    return {
        // 显示勋章墙
        MedalWallDialog.create(
            accountCard.icons,
            accountCard.id == roomDetail.myId,
            accountCard.id
        ).show(requireContext(), "medalWallDialog")
    }
}
