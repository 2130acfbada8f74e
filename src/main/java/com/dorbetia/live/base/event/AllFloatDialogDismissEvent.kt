package com.dorbetia.live.base.event

/**
 * 所有悬浮在Activity上的Fragment的dismiss事件
 */
data class AllFloatDialogDismissEvent(
    // 不需要dismiss的fragment的tag
    val exceptTags: List<String> = mutableListOf(),
    // 只需dismiss的fragment的tag
    val inTags: List<String> = emptyList()
)
