/*
 * Singleton click handler that copies the current Weibo account's buid to the clipboard and shows
 * a toast; it does nothing when there is no account or no buid.
 */
package com.dorbetia.live.home.profile

import android.view.View

import com.blankj.utilcode.util.ClipboardUtils
import com.dorbetia.live.base.utils.toast
import com.dorbetia.weibo.WeiboAccountManager

internal object CopyWeiboBuidClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        WeiboAccountManager.getAccount()?.buid?.let {
            ClipboardUtils.copyText(it)
            toast(com.im.R.string.live2_copy_to_clipboard)
        }
    }
}
