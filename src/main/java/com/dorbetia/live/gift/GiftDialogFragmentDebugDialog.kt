/*
 * Opens a debug icon dialog and, when it hands back an icon, shows a sample description for the
 * current gift in the gift dialog. The icon and a fixed placeholder text go into a new description
 * item for the current gift id.
 */
package com.dorbetia.live.gift

import android.content.Context
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.R
import com.dorbetia.live.base.widget.dialog.IconDebugDialog
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.GiftDescItem

object GiftDialogFragmentDebugDialog {
    class Builder(
        val context: Context,
        val currentGift: Gift,
        val giftDialogFragment: GiftDialogFragment
    ) {
        val builder: MaterialDialog.Builder = MaterialDialog.Builder(context)
        fun show(): MaterialDialog {
            return IconDebugDialog.Builder(context).show {
                val item = GiftDescItem().apply {
                    giftId = currentGift.id
                    text = "礼物说明_012345"
                    icon = it
                }
                // Hides the existing description view before the new one is shown; nothing is
                // hidden when the fragment has no view.
                giftDialogFragment.view?.findViewById<View>(R.id.gift_desc_view)?.visibility = View.GONE
                giftDialogFragment.showGiftDescView(currentGift, item)
            }
        }
    }
}
