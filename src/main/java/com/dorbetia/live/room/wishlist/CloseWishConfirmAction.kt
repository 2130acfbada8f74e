/*
 * Confirm handler that closes one wish through the owning wish-list dialog's view model, then
 * dismisses the confirmation dialog.
 */
package com.dorbetia.live.room.wishlist

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.wishlist.WishRsp

internal class CloseWishConfirmAction(
    private val owner: WishListDialog,
    private val item: WishRsp
) : (DorbetiaDialog, DialogAction) -> Unit {
    override fun invoke(dialog: DorbetiaDialog, action: DialogAction) {
        // The close request goes out before dismissal, using the owner's room id as read at click
        // time.
        owner.viewModel.setWishList(false, item.wishId, owner.roomId)
        dialog.dismiss()
    }
}
