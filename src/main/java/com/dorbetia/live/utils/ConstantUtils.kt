/*
 * Holds one string constant, the key for post content saved from the clipboard.
 */
package com.dorbetia.live.utils

object ConstantUtils {
    //剪贴板保存的内容（帖子）
    const val KEY_CLIPBOARD_POST_CONTENT = "clipboard:route:post:content"
}
