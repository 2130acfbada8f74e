/*
 * One coloured text segment, optionally nesting segments or carrying prebuilt styled text.
 */
package com.dorbetia.live.bean.live_room

data class DanmuText(
    var color: String? = null,
    var content: String
) {
    // 反序列化时可能被置为 null
    var texts: List<DanmuText> = emptyList()
        get() = field ?: emptyList()
    // 用来传递来做 颜色渐变等
    var charSequence: CharSequence? = null
}
