/*
 * Holds one process-wide, nullable click-link listener that any code may set or read.
 */
package com.dorbetia.setting.helper

import com.dorbetia.live.base.utils.span.ClickLinkSpan

/**
 * Setting 路由
 *
 */
object NavHelperHolder {
    var spanListener: ClickLinkSpan.Listener? = null
}
