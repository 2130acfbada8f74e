/*
 * Returns a callback that opens the medal wall for the account, flagging own-account via
 * roomDetail.myId, identical to showMedalWallFirst.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.base.bean.AccountCard

@JvmSynthetic
internal fun UserCardDialog.showMedalWallSecond(accountCard: AccountCard): () -> Unit {
    return lambda@{
        // 显示勋章墙
        MedalWallDialog.create(
            accountCard.icons,
            accountCard.id == roomDetail.myId,
            accountCard.id
        ).show(requireContext(), "medalWallDialog")
    }
}
