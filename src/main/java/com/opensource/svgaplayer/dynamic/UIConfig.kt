/*
 * Callback that fills a DynamicView with content; DynamicLayoutLayer calls it once, when it
 * creates its view.
 */
package com.opensource.svgaplayer.dynamic

import com.opensource.svgaplayer.drawer.DynamicLayoutLayer
import com.opensource.svgaplayer.dynamic.widgets.DynamicView

interface UIConfig {

    /**
     * 配置UI
     */
    fun configUI(parent: DynamicView, layer: DynamicLayoutLayer)
}
