/*
 * Sets viewAvatarDismiss from an int flag: zero makes it GONE, so it takes no layout space, and
 * any other value shows it.
 */
package com.dorbetia.live.widget.dialog

import android.view.View

/*
 * 值为 0 时隐藏 viewAvatarDismiss，否则显示
 */
@JvmSynthetic
internal fun UserCardDialog.avatarDismissVisibility(it: Int) {
    if (it == 0) {
        //隐藏不可见
        binding.viewAvatarDismiss.visibility = View.GONE
    } else {
        //点击外围消失
        binding.viewAvatarDismiss.visibility = View.VISIBLE
    }
}
