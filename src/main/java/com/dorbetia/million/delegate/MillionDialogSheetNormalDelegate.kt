/*
 * Binds LotteryLuckDogs items in a MultiType list. Each new row gets a holder that inflates its
 * own layout, and binding passes the item to the holder's setup.
 */
package com.dorbetia.million.delegate

import android.content.Context
import android.view.ViewGroup
import com.dorbetia.million.bean.LotteryLuckDogs
import com.drakeet.multitype.ItemViewDelegate

class MillionDialogSheetNormalDelegate : ItemViewDelegate<LotteryLuckDogs,
        MillionDialogSheetNormalHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): MillionDialogSheetNormalHolder {
        return MillionDialogSheetNormalHolder(parent)
    }

    override fun onBindViewHolder(
        holder: MillionDialogSheetNormalHolder,
        item: LotteryLuckDogs
    ) {
        // Because setup rewrites every field, a recycled holder is fully refreshed.
        holder.setup(item)
    }

}
