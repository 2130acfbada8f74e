/*
 * After a successful add, rebuilds the adapter's video list. The added film is marked as added and
 * other films from the same paid collection are marked bought, then the list is resubmitted.
 */
package com.dorbetia.film.playlist

internal class AddToPlaylistResultObserver(
    private val dialog: SearchVideoDialog
) : Function1<SearchVideoViewModel.VideoItem, Unit> {
    override fun invoke(item: SearchVideoViewModel.VideoItem): Unit {
        ///1.设置状态
        val items = dialog.adapter.items.filterIsInstance<SearchVideoViewModel.VideoItem>()
            .map { original ->
                var videoItem = original
                val collection = videoItem.collection
                if (videoItem.film.id == item.film.id) {
                    videoItem = videoItem.copy(addIn = true)
                } else {
                    // Siblings are marked bought only when the collection is not the user's own
                    // and its price is not 0, the same cases that require payment on click.
                    if (collection.id == item.collection.id
                        && !collection.isMine
                        && collection.price != 0
                    ) {
                        videoItem = videoItem.copy(collection = collection.copy(isBought = true))
                    }
                }
                videoItem
            }
        ///2.刷新状态
        dialog.adapter.submitItems(items)
    }
}
