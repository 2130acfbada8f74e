/*
 * Reports wish-list analytics events for a live room through SaUtils.track, and each event carries
 * the room id. Some events also record the viewer's role as "broadcaster" or "audience" under
 * FROM. The send-button event takes its status, gift id and price from the given WishInfoItem. No
 * state is kept between calls.
 */
package com.dorbetia.live.utils.track

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.bean.wishlist.WishInfoItem
import com.dorbetia.live.bean.wishlist.isFinished
import com.dorbetia.teledata.SaUtils

object WishListSaUtils {
    fun trackWishListEntranceClick(roomId: Int, isAnchor: Boolean, status: String) {
        SaUtils.track(
            SaPage.WishListEntranceClick,
            SaData().apply{
                putInt(SaCol.ROOM_ID, roomId)
                putString(SaCol.FROM, if (isAnchor) "broadcaster" else "audience")
                // The status text goes through unchanged, so the caller decides which values
                // appear.
                putString(SaCol.STATUS_STRING, status)
            }
        )
    }

    fun trackExchangeBtnClick(roomId: Int){
        SaUtils.track(
            SaPage.WishListExchangeBtnClick,
            SaData().apply{
                putInt(SaCol.ROOM_ID, roomId)
            }
        )
    }

    fun trackWishListBtnClick(roomId: Int, status: String) {
        SaUtils.track(
            SaPage.WishListBtnClick,
            SaData().apply{
                putInt(SaCol.ROOM_ID, roomId)
                putString(SaCol.STATUS_STRING, status)
            }
        )
    }

    fun trackGiftGivingUserEntranceClick(roomId: Int, isAnchor: Boolean) {
        SaUtils.track(
            SaPage.WishListGiftGivingUserEntranceClick,
            SaData().apply{
                putInt(SaCol.ROOM_ID, roomId)
                putString(SaCol.FROM, if (isAnchor) "broadcaster" else "audience")
            }
        )
    }

    fun trackWishListSendBtnClick(
        roomId: Int,
        position: String,
        wishId: Int,
        wish: WishInfoItem
    ) {
        SaUtils.track(
            SaPage.WishListSendBtnClick,
            SaData().apply {
                putInt(SaCol.ROOM_ID, roomId)
                // When wish.isFinished() is true the status is "done", otherwise "send". A click
                // on a finished wish is still tracked, only with a different label.
                putString(
                    SaCol.STATUS_STRING,
                    if (wish.isFinished()) "done" else "send"
                )
                putString(SaCol.POSITION, position)
                // The wishId goes into ACTIVITY_ID as text, for example 42 becomes "42", while the
                // gift id and price stay integers.
                putString(SaCol.ACTIVITY_ID, wishId.toString())
                putInt(SaCol.GIFT_ID, wish.giftId)
                putInt(SaCol.PRICE, wish.giftPrice)
            }
        )
    }
}
