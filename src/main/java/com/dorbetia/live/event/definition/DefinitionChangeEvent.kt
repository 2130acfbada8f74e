package com.dorbetia.live.event.definition

import com.dorbetia.live.push.base.DefinitionLevel

/**
 * 清晰度切换事件
 *
 * @param level 切换后的清晰度
 * @param isStreamer 是否是主播操作
 *
 */
data class DefinitionChangeEvent(
    val level: DefinitionLevel,
    val isStreamer: Boolean
)
