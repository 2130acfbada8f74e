/*
 * Copies the loaded account's shown id to the clipboard and toasts a confirmation; clicks before
 * the card loads do nothing.
 */
package com.dorbetia.live.activity

import android.view.View
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.toast
import com.blankj.utilcode.util.ClipboardUtils

class BindCopyIdClick(private val activity: LiveAccountInfoActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val accountCard = activity.weMediaInfo
        if (accountCard != null) {
            ClipboardUtils.copyText(accountCard.showId)
            toast(R.string.live2_copy_to_clipboard)
        }
    }
}
