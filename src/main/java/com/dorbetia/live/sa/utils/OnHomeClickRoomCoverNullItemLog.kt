/*
 * Lazily builds a debug message for a cover click in a category where no item was found. It names
 * the room id, the cover category id and the view holder's simple class name.
 */
package com.dorbetia.live.sa.utils

import com.dorbetia.live.sa.widget.IAlgorithmVH

internal class OnHomeClickRoomCoverNullItemLog(
    private val categoryName: String,
    private val data: IAlgorithmVH.Data,
    private val vh: IAlgorithmVH,
) : () -> Any {
    override fun invoke() = "onHomeClickRoomCover[$categoryName]: item==null, roomId=${data.roomId}, coverCategoryId=${data.coverCatergoryId}, type=${vh.javaClass.simpleName}"
}
