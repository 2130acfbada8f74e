/*
 * Click handler for a search result row: it adds the film directly or asks for payment first, then
 * tracks the click.
 */
package com.dorbetia.film.playlist

import android.view.View

internal class SearchVideoDialogVideoItemViewHolderClosure(
    private val holder: SearchVideoDialog.VideoItemViewHolder,
    private val dialog: SearchVideoDialog
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Nothing happens when the holder has no bound data. An already-added item is not added
        // again, but its click is still tracked.
        holder.data?.let { item ->
            if (!item.addIn) {
                ///已经支付，可直接添加
                if (item.collection.isBought
                    || item.collection.price == 0
                    || item.collection.isMine
                ) {
                    dialog.addToPlaylist(item)
                } else {
                    //支付
                    dialog.showPayPriceDialog(item)
                }
            }
            holder.trackSearchResultClick(
                collectionId = item.film.collectionId.toString(),
                filmId = item.film.id.toString()
            )
        }
    }
}
